package cms;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the InMobi and YTG ad APIs, served by the content server stand-in. A request (POST
 * of a JSON object, "size" ads, 1 when missing) gets that many ads, taken in turn from the "ads"
 * key of the data: {"ads": [...]} from "inmobi" for inmobi/ads, {"data": [...]} from "ytg" for
 * ytg/ad and ytg/ads.
 */
public final class AdApi {
    private AdApi() {
    }

    public static void install(HttpServer server, JsonObject data) {
        server.createContext("/inmobi/", e -> answer(e, "ads", data.getAsJsonObject("ads").getAsJsonArray("inmobi")));
        server.createContext("/ytg/", e -> answer(e, "data", data.getAsJsonObject("ads").getAsJsonArray("ytg")));
    }

    private static void answer(HttpExchange exchange, String key, JsonArray ads) throws IOException {
        JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        int size = request.has("size") ? request.get("size").getAsInt() : 1;
        JsonArray list = new JsonArray();
        for (int i = 0; i < size; i++) {
            list.add(ads.get(i % ads.size()));
        }
        JsonObject answer = new JsonObject();
        answer.add(key, list);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
