package com.velvania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The shop's info endpoints: content pages, site settings and branch offices. */
final class InfoEndpoints {
    private InfoEndpoints() {
    }

    static void register(ShopServer server) {
        server.seed("info");
        server.route("content/getContent/([^/]+)", (s, request) -> {
            JsonObject content = s.find("contents", "id", request.path.get(0));
            if (content == null) {
                return ShopServer.fail("İçerik bulunamadı.");
            }
            JsonObject page = new JsonObject();
            page.add("title", content.get("title"));
            page.add("content", content.get("content"));
            JsonArray data = new JsonArray();
            data.add(page);
            return ShopServer.ok(data, null);
        });
        server.route("setting/getSiteSettingByKey/([^/]+)", (s, request) -> {
            JsonObject setting = s.find("site_settings", "key", request.path.get(0));
            return setting == null ? ShopServer.fail("Ayar bulunamadı.") : ShopServer.ok(setting.deepCopy(), null);
        });
        server.route("branchOffice/getBranchOffices", (s, request) -> ShopServer.ok(s.list("branch_offices").deepCopy(), null));
    }
}
