// Entry point of the stand-in servers (portal API, weather service, Qiniu upload): one HTTP server on 127.0.0.1.
package com.sysato.energycc.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class Servers {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Every place name (lower case) mapped to the first name of its group (English and Chinese names of one place). */
    static final Map<String, String> PLACES = new HashMap<>();
    private static String base;

    /**
     * Starts the servers once per JVM on a free port of 127.0.0.1, loads stubs/server/portal-data.json (or the file
     * named by -Denergycc.data), sets energycc.api, energycc.weather and energycc.upload, and returns the base URL.
     */
    public static synchronized String start() {
        if (base != null) return base;
        try {
            return base = startServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String startServer() throws IOException {
        JsonObject data = GSON.fromJson(new String(Files.readAllBytes(Paths.get(
                System.getProperty("energycc.data", "stubs/server/portal-data.json"))), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement group : data.getAsJsonArray("places"))
            for (JsonElement name : group.getAsJsonArray())
                PLACES.put(name.getAsString().toLowerCase(), group.getAsJsonArray().get(0).getAsString().toLowerCase());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        UploadServer upload = new UploadServer(data.getAsJsonObject("upload"));
        upload.register(server);
        new PortalServer(data, url, upload).register(server);
        new WeatherServer(data.getAsJsonArray("weather")).register(server);
        server.start();
        System.setProperty("energycc.api", url + "/portal/pv/v1/");
        System.setProperty("energycc.weather", url + "/v1/weather/");
        System.setProperty("energycc.upload", "127.0.0.1:" + server.getAddress().getPort());
        System.out.println("[servers] listening on " + url);
        return url;
    }

    /** True when both name the same place, in either language. */
    static boolean samePlace(String a, String b) {
        a = a.trim().toLowerCase();
        b = b.trim().toLowerCase();
        return PLACES.getOrDefault(a, a).equals(PLACES.getOrDefault(b, b));
    }

    /** Query parameters and, for a form post, the form fields; names are trimmed ("f_type " is sent with a space). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery(), type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            raw = (raw == null ? "" : raw + "&") + new String(readAll(ex), StandardCharsets.UTF_8);
        for (String part : (raw == null ? "" : raw).split("&")) {
            int i = part.indexOf('=');
            if (!part.isEmpty()) q.put(decode(i < 0 ? part : part.substring(0, i)).trim(), i < 0 ? "" : decode(part.substring(i + 1)));
        }
        return q;
    }

    private static String decode(String s) throws IOException {
        return URLDecoder.decode(s, "UTF-8");
    }

    static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
