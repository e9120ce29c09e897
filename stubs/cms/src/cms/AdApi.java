package cms;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

/** Stand-in for the InMobi and YTG ad APIs, served by the content server stand-in. */
public final class AdApi {
    private AdApi() {
    }

    public static void install(HttpServer server, JsonObject data) {
    }
}
