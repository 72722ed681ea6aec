package com.velvania.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop's REST server, which can't be had: it answers the endpoints the app calls on
 * loopback, keeps its state in memory, seeded from the JSON files under seed/, and computes every answer
 * from that state and the request. Retrofit's @FieldMap fields arrive form-encoded; a JSON value arrives
 * as its text. Each area of the shop (a *Endpoints class) loads its seed file and registers its routes.
 */
public final class ShopServer {
    /** A request: the path's groups and the posted form fields. */
    public static final class Request {
        public final List<String> path;
        public final Map<String, String> form;

        Request(List<String> path, Map<String, String> form) {
            this.path = path;
            this.form = form;
        }

        public String field(String name) {
            return form.get(name);
        }
    }

    private final HttpServer http;
    final JsonObject state = new JsonObject();
    private final Map<Pattern, BiFunction<ShopServer, Request, Object>> routes = new LinkedHashMap<>();
    private final Gson gson = new Gson();

    private ShopServer(int port) throws IOException {
        // Bound before the areas register, so a seed can hold the server's own address (baseUrl()).
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        InitEndpoints.register(this);
        ProductEndpoints.register(this);
        CustomerEndpoints.register(this);
        AlarmEndpoints.register(this);
        AddressEndpoints.register(this);
        CouponEndpoints.register(this);
        OrderEndpoints.register(this);
        LinkEndpoints.register(this);
        CartEndpoints.register(this);
        InfoEndpoints.register(this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the loopback port given (0: any free port). */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/rest1/";
    }

    /** Gives the app this server's API user (settings store.apiUser / store.apiPassword), as a store's build would. */
    public void useAsApiUser() {
        Map.Entry<String, JsonElement> user = state.getAsJsonObject("api_users").entrySet().iterator().next();
        System.setProperty("store.apiUser", user.getKey());
        System.setProperty("store.apiPassword", user.getValue().getAsString());
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds the top-level entries of seed/NAME.json to the state; "{root}" in it stands for this server's address. */
    void seed(String name) {
        String text;
        try {
            text = new String(ShopServer.class.getResourceAsStream("/seed/" + name + ".json").readAllBytes(),
                    StandardCharsets.UTF_8).replace("{root}", baseUrl().replace("rest1/", ""));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            state.add(entry.getKey(), entry.getValue());
        }
    }

    void route(String pathPattern, BiFunction<ShopServer, Request, Object> handler) {
        routes.put(Pattern.compile(pathPattern), handler);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/rest1/", "").replaceFirst("^/", "");
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form.putAll(parseForm(query));
        }
        // The seed's images (img/NAME.png) are files beside the seed.
        try (InputStream image = path.startsWith("img/") ? ShopServer.class.getResourceAsStream("/" + path) : null) {
            if (image != null) {
                send(exchange, 200, "image/png", image.readAllBytes());
                return;
            }
        }
        Object answer = null;
        int status = 404;
        for (Map.Entry<Pattern, BiFunction<ShopServer, Request, Object>> route : routes.entrySet()) {
            Matcher m = route.getKey().matcher(path);
            if (m.matches()) {
                List<String> groups = new ArrayList<>();
                for (int i = 1; i <= m.groupCount(); i++) {
                    groups.add(m.group(i));
                }
                answer = route.getValue().apply(this, new Request(groups, form));
                status = 200;
                break;
            }
        }
        byte[] body = (answer instanceof String ? (String) answer
                : answer == null ? "{}" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        send(exchange, status, answer instanceof String ? "text/html; charset=utf-8" : "application/json", body);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    // Helpers the endpoints share.

    JsonArray list(String key) {
        return state.getAsJsonArray(key);
    }

    /** The first object of a state list whose field equals the value, or null. */
    JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The customer a request's token belongs to, or null. */
    JsonObject customer(Request request) {
        String token = request.field("token");
        return token == null || token.isEmpty() ? null : find("customers", "token", token);
    }

    static JsonObject ok(JsonElement data, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        if (data != null) {
            answer.add("data", data);
        }
        answer.add("message", messages(message));
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.add("message", messages(message));
        return answer;
    }

    static JsonArray messages(String text) {
        JsonArray list = new JsonArray();
        if (text != null) {
            JsonObject item = new JsonObject();
            JsonArray texts = new JsonArray();
            texts.add(text);
            item.add("text", texts);
            list.add(item);
        }
        return list;
    }
}
