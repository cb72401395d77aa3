// Stand-in for the Mob weather API (http://apicloud.mob.com/v1/weather/query): today's weather by province and city from a table.
package com.sysato.energycc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

public class WeatherServer {
    private final JsonArray table;

    WeatherServer(JsonArray table) {
        this.table = table;
    }

    void register(HttpServer server) {
        server.createContext("/v1/weather/query", ex -> {
            Map<String, String> q = Servers.params(ex);
            String province = q.getOrDefault("province", ""), city = q.getOrDefault("city", "");
            JsonObject answer = new JsonObject();
            JsonArray result = new JsonArray();
            // Any non-empty key is accepted in this stub, while the Mob service checks that the
            // appkey is one it issued.
            if (q.getOrDefault("key", "").isEmpty()) {
                answer.addProperty("retCode", "10001");
                answer.addProperty("msg", "appkey is invalid");
            } else {
                for (JsonElement row : table) {
                    JsonObject r = row.getAsJsonObject();
                    if (!city.isEmpty() && Servers.samePlace(city, r.get("city").getAsString())
                            && (province.isEmpty() || Servers.samePlace(province, r.get("province").getAsString()))) result.add(r);
                }
                answer.addProperty("retCode", result.size() > 0 ? "200" : "20402");
                answer.addProperty("msg", result.size() > 0 ? "success" : "city not found");
                if (result.size() > 0) answer.add("result", result);
            }
            Servers.json(ex, 200, answer);
        });
    }
}
