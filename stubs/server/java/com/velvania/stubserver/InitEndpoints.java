package com.velvania.stubserver;

import com.google.gson.JsonObject;

/** The store's settings (mobile/init) and its country list. */
final class InitEndpoints {
    private InitEndpoints() {
    }

    static void register(ShopServer server) {
        server.seed("init");
        server.seed("products");
        server.seed("customers");
        server.route("mobile/init", (s, request) -> {
            JsonObject answer = s.state.getAsJsonObject("init").deepCopy();
            answer.addProperty("success", true);
            return answer;
        });
        server.route("srv/service/region/getCountries/1", (s, request) -> ShopServer.ok(s.list("countries"), null));
    }
}
