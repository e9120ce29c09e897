package cms;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's content server (what CTMediaCloudRequest and StartDataRequest talk to).
 * It serves the data of stubs/cms/data.json on 127.0.0.1 and computes each answer from the
 * request: paging (page, pageSize, nextpage), filters and keyword search over titles.
 * Start it with: mvn -q -o test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar cms.CmsServer
 */
public final class CmsServer {
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;

    private CmsServer(int port) throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/cms/data.json").toPath()),
                StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/news/more", e -> {
            Map<String, String> q = query(e);
            JsonElement list = data.getAsJsonObject("news").get(q.getOrDefault("listid", ""));
            JsonObject page = page(list == null ? new JsonArray() : list.getAsJsonArray(), q);
            page.add("lists", page.remove("data"));
            send(e, page);
        });
        server.createContext("/consult/areas", e -> send(e, areas(query(e))));
        server.createContext("/poa/areas", e -> send(e, areas(query(e))));
        server.createContext("/consult/groups", e -> send(e, groups(query(e))));
        server.createContext("/poa/groups", e -> send(e, groups(query(e))));
        server.createContext("/consult/start", e -> send(e, data.get("start")));
        server.createContext("/consult/list", e -> {
            Map<String, String> q = query(e);
            q.put("politics_type", "1");
            send(e, consultList(q));
        });
        server.createContext("/poa/consult/list", e -> {
            Map<String, String> q = query(e);
            q.put("politics_type", "2");
            send(e, consultList(q));
        });
        server.createContext("/poa/info/list", e -> send(e, page(information(query(e)), query(e))));
        server.createContext("/poa/search", e -> {
            Map<String, String> q = query(e);
            String type = q.getOrDefault("type", "");
            JsonObject result = new JsonObject();
            if (type.isEmpty()) {
                JsonObject gov = new JsonObject();
                gov.add("data", filter(data.getAsJsonArray("accounts"), "account_name", q.get("keyword")));
                result.add("gov", gov);
            }
            if (type.isEmpty() || type.equals("politics")) {
                q.put("politics_type", "2");
                result.add("politics", page(questions(q), q));
            }
            if (type.isEmpty() || type.equals("information")) {
                result.add("information", page(information(q), q));
            }
            send(e, result);
        });
        AdApi.install(server, data);
    }

    public static CmsServer start(int port) {
        try {
            CmsServer cms = new CmsServer(port);
            cms.server.start();
            return cms;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        start(8093);
        System.out.println("Content server stand-in on http://127.0.0.1:8093/");
    }

    /** Areas with the given parent and level (parentid 0 and level 1 are the provinces). */
    private JsonObject areas(Map<String, String> q) {
        JsonArray lists = new JsonArray();
        for (JsonElement area : data.getAsJsonArray("areas")) {
            JsonObject a = area.getAsJsonObject();
            if (a.get("parent_id").getAsString().equals(q.getOrDefault("parentid", "0"))
                    && a.get("level").getAsString().equals(q.getOrDefault("level", "1"))) {
                lists.add(a);
            }
        }
        JsonObject result = new JsonObject();
        result.add("lists", lists);
        return result;
    }

    /** Departments matching each non-zero id of province_id, city_id and area_id (all zero: all). */
    private JsonObject groups(Map<String, String> q) {
        JsonArray lists = data.getAsJsonArray("departments");
        for (String key : new String[]{"province_id", "city_id", "area_id"}) {
            if (!q.getOrDefault(key, "0").equals("0")) {
                lists = filter(lists, key, q.get(key));
            }
        }
        JsonObject result = new JsonObject();
        result.add("lists", lists);
        return result;
    }

    /** Questions of one politics type, filtered by area, account, member or attention, and keyword. */
    private JsonArray questions(Map<String, String> q) {
        JsonArray list = filter(data.getAsJsonArray("questions"), "politics_type", q.get("politics_type"));
        if (!q.getOrDefault("areaid", "0").equals("0")) {
            list = filter(list, "areaid", q.get("areaid"));
        }
        if (q.containsKey("accountid")) {
            list = filter(list, "account_id", q.get("accountid"));
        }
        if ("true".equals(q.get("attention"))) {
            list = filter(list, "attention", "true");
        } else if (q.containsKey("attention")) {
            // A signed-out member (empty id) has no questions of its own.
            String member = q.getOrDefault("memberid", "");
            list = member.isEmpty() ? new JsonArray() : filter(list, "memberid", member);
        }
        return filter(list, "title", q.get("keyword"));
    }

    private JsonObject consultList(Map<String, String> q) {
        JsonArray list = questions(q);
        JsonObject result = page(list, q);
        JsonArray flash = new JsonArray();
        if (q.getOrDefault("page", "1").equals("1")) {
            flash = filter(list, "flash", "true");
        }
        result.add("flash", flash);
        return result;
    }

    /** Information articles of a content type (0 or none: all), searched by keyword. */
    private JsonArray information(Map<String, String> q) {
        JsonArray list = data.getAsJsonArray("information");
        if (!q.getOrDefault("content_type", "0").equals("0")) {
            list = filter(list, "content_type", q.get("content_type"));
        }
        return filter(list, "title", q.get("keyword"));
    }

    /**
     * Items whose field equals the value; for a title or name field, whose text contains it (case
     * ignored). A null or empty value keeps every item.
     */
    private static JsonArray filter(JsonArray list, String field, String value) {
        if (value == null || value.isEmpty()) {
            return list;
        }
        boolean search = field.equals("title") || field.endsWith("name");
        JsonArray result = new JsonArray();
        for (JsonElement item : list) {
            JsonElement v = item.getAsJsonObject().get(field);
            String text = v == null ? "" : v.getAsString();
            if (search ? text.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)) : text.equals(value)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Slice page (from 1) of pageSize items as {data, nextpage}. */
    private static JsonObject page(JsonArray list, Map<String, String> q) {
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int pageSize = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "20")));
        JsonArray slice = new JsonArray();
        int end = Math.min(list.size(), page * pageSize);
        for (int i = (page - 1) * pageSize; i < end; i++) {
            slice.add(list.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("data", slice);
        result.addProperty("nextpage", end < list.size());
        return result;
    }

    private static Map<String, String> query(HttpExchange e) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        String raw = e.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange e, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        e.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        e.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(bytes);
        }
    }
}
