// Stand-in for Qiniu cloud storage's upload (form: POST multipart to the zone's host "/"; resumable: mkblk/bput/mkfile): checks the signed token, keeps the file.
package com.sysato.energycc.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UploadServer {
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    /** The blocks of resumable uploads so far, by the ctx last answered for them. */
    private final Map<String, byte[]> blocks = new ConcurrentHashMap<>();
    private final String accessKey, secretKey;
    private final long expires;

    /** The stored files, by "bucket/key". */
    public static Map<String, byte[]> files() {
        return Collections.unmodifiableMap(FILES);
    }

    UploadServer(JsonObject config) {
        accessKey = config.get("access_key").getAsString();
        secretKey = config.get("secret_key").getAsString();
        expires = config.get("expires").getAsLong();
    }

    /** An upload token for bucket:key: "ak:" + HMAC-SHA1 of the encoded policy + ":" + URL-safe Base64 of the policy. */
    String token(String bucket, String key) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket + ":" + key);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + expires);
        String encoded = b64(Servers.GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return accessKey + ":" + sign(encoded) + ":" + encoded;
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    void register(HttpServer server) {
        server.createContext("/", ex -> {
            try {
                if ("POST".equals(ex.getRequestMethod()) && "/".equals(ex.getRequestURI().getPath())) upload(ex);
                else if ("POST".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().matches("/(mkblk|bput|mkfile)/.+")) resume(ex);
                else error(ex, 404, "no such entry");
            } catch (RuntimeException e) {
                error(ex, 400, "bad request: " + e);
            }
        });
    }

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
            error(ex, 400, "multipart form expected");
            return;
        }
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        // ISO-8859-1 maps each byte to one char, so the body can be searched as text and its parts taken back as bytes.
        String body = new String(Servers.readAll(ex), StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        for (int at = body.indexOf(boundary); at >= 0; ) {
            int head = at + boundary.length() + 2, next = body.indexOf("\r\n" + boundary, head), split = body.indexOf("\r\n\r\n", head);
            if (next < 0 || split < 0 || split > next) break;
            String headers = body.substring(head, split), name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = body.substring(split + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if ("file".equals(name)) file = content;
            else fields.put(name, new String(content, StandardCharsets.UTF_8));
            at = next + 2;
        }
        JsonObject policy = policy(ex, fields.getOrDefault("token", ""));
        if (policy == null) return;
        if (file == null) {
            error(ex, 400, "file is empty");
            return;
        }
        CRC32 crc = new CRC32();
        crc.update(file);
        if (fields.containsKey("crc32") && Long.parseLong(fields.get("crc32")) != crc.getValue()) {
            error(ex, 406, "crc32 not match");
            return;
        }
        store(ex, policy, fields.get("key"), file);
    }

    /**
     * The resumable upload, with the token in the header "Authorization: UpToken <token>": "mkblk/<block size>" starts a block
     * with its first chunk, "bput/<ctx>/<offset in the block>" adds the next one, each answering a new ctx and the chunk's
     * crc32; "mkfile/<size>[/<name>/<URL-safe Base64 value>...]" joins the blocks whose last ctx values make its body.
     */
    private void resume(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        byte[] body = Servers.readAll(ex);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject policy = policy(ex, auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : "");
        if (policy == null) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String ctx : "mkfile".equals(path[1]) ? new String(body, StandardCharsets.UTF_8).split(",")
                : "bput".equals(path[1]) ? new String[]{path[2]} : new String[0]) {
            byte[] block = blocks.get(ctx);
            if (block == null || "bput".equals(path[1]) && block.length != Integer.parseInt(path[3])) {
                error(ex, 701, "invalid context");
                return;
            }
            out.write(blocks.remove(ctx));
        }
        if ("mkfile".equals(path[1])) {
            String key = null;
            for (int i = 3; i + 1 < path.length; i += 2) {
                if ("key".equals(path[i])) key = new String(Base64.getUrlDecoder().decode(path[i + 1]), StandardCharsets.UTF_8);
            }
            store(ex, policy, key, out.toByteArray());
            return;
        }
        out.write(body);
        String ctx = UUID.randomUUID().toString();
        blocks.put(ctx, out.toByteArray());
        CRC32 crc = new CRC32();
        crc.update(body);
        JsonObject answer = new JsonObject();
        answer.addProperty("ctx", ctx);
        answer.addProperty("crc32", crc.getValue());
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        Servers.json(ex, 200, answer);
    }

    /** The policy of a token this server signed and that is still valid; otherwise answers 401 and returns null. */
    private JsonObject policy(HttpExchange ex, String signed) throws IOException {
        String[] token = signed.split(":");
        JsonObject policy = null;
        if (token.length == 3 && token[0].equals(accessKey) && token[1].equals(sign(token[2])))
            policy = Servers.GSON.fromJson(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8), JsonObject.class);
        if (policy == null) {
            error(ex, 401, "bad token");
            return null;
        }
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            error(ex, 401, "token out of date");
            return null;
        }
        return policy;
    }

    /** Keeps the file under the token's bucket and the key (by default its hash) and answers both. */
    private static void store(HttpExchange ex, JsonObject policy, String key, byte[] file) throws IOException {
        String[] scope = policy.get("scope").getAsString().split(":", 2);
        String hash = etag(file);
        if (key == null) key = hash;
        if (scope.length == 2 && !scope[1].equals(key)) {
            error(ex, 403, "key doesn't match with scope");
            return;
        }
        FILES.put(scope[0] + "/" + key, file);
        System.out.println("[upload] stored " + scope[0] + "/" + key + " (" + file.length + " bytes)");
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        Servers.json(ex, 200, answer);
    }

    /** Qiniu's etag, URL-safe Base64: 0x16 and the SHA-1 of a file up to 4 MB (one block), else 0x96 and that of its blocks' SHA-1s. */
    private static String etag(byte[] data) {
        try {
            boolean oneBlock = data.length <= 4 << 20;
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            if (oneBlock) all.update(data);
            else for (int at = 0; at < data.length; at += 4 << 20)
                all.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, at, Math.min(data.length, at + (4 << 20)))));
            byte[] sha1 = all.digest(), tag = new byte[sha1.length + 1];
            tag[0] = (byte) (oneBlock ? 0x16 : 0x96);
            System.arraycopy(sha1, 0, tag, 1, sha1.length);
            return b64(tag);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        Servers.json(ex, code, answer);
    }
}
