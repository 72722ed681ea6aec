package com.velvania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The shop's link endpoints: what an address of the store is (mobile/link), products by a list of
 * ids (product/find) and the store's own web pages at the site root (product and content pages).
 */
final class LinkEndpoints {
    private LinkEndpoints() {
    }

    static void register(ShopServer server) {
        server.seed("links");
        server.route("mobile/link", (s, request) -> {
            String path = sitePath(s, request.field("url"));
            JsonObject product = path == null ? null : s.find("products", "url", path);
            JsonObject page = path == null ? null : s.find("link_pages", "url", path);
            if (product == null && page == null) {
                return ShopServer.fail("Bu bağlantı mağazada bulunamadı.");
            }
            JsonObject target = new JsonObject();
            target.addProperty("type", product != null ? "product" : "content");
            target.add("type_id", (product != null ? product : page).get("id"));
            JsonArray data = new JsonArray();
            data.add(target);
            return ShopServer.ok(data, null);
        });
        // A list of ids in "ids" (comma-separated), answered in the order asked; product/find/{id}
        // with an id is the product detail's (ProductEndpoints).
        server.route("product/find/?", (s, request) -> {
            JsonArray data = new JsonArray();
            String ids = request.field("ids");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject product = s.find("products", "id", id.trim());
                if (product != null && (!"false".equals(request.field("no_filter")) || !product.has("in_stock") || product.get("in_stock").getAsBoolean())) {
                    data.add(product.deepCopy());
                }
            }
            return ShopServer.ok(data, null);
        });
        server.route("(urun/[^/]+)", (s, request) -> {
            JsonObject product = s.find("products", "url", request.path.get(0));
            return product == null ? html("Sayfa bulunamadı", "") : html(product.get("title").getAsString(),
                    "<p>" + String.format(new Locale("tr", "TR"), "%.2f", product.get("price_sell").getAsDouble()) + " "
                            + product.get("currency").getAsString() + "</p><p>" + product.get("short_description").getAsString() + "</p>");
        });
        server.route("(sayfa/[^/]+)", (s, request) -> {
            JsonObject page = s.find("link_pages", "url", request.path.get(0));
            return page == null ? html("Sayfa bulunamadı", "") : html(page.get("title").getAsString(), page.get("body").getAsString());
        });
    }

    /** The path of an address on the store's own site, without query and fragment; null for another site. */
    private static String sitePath(ShopServer s, String url) {
        if (url == null) {
            return null;
        }
        String root = s.baseUrl().replaceFirst("rest1/$", "");
        String path = url.startsWith(root) ? url.substring(root.length()) : url.contains("://") ? null : url.replaceFirst("^/", "");
        return path == null ? null : path.replaceFirst("[?#].*$", "").replaceFirst("/$", "");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
