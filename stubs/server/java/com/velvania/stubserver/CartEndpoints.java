package com.velvania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The shop's cart endpoints. Cart lines live in state "carts" (written by cart/addToCart): a customer's
 * id, or the device id when logged out, maps to a list of {"product_id", "variant_id", "count"}.
 */
final class CartEndpoints {
    private static final String[] PRODUCT_FIELDS = {"id", "title", "target_currency", "image", "discount_percent",
            "is_display_discounted_active", "price_not_discounted", "price_sell", "display_vat", "vat",
            "min_order_count", "stock_increment"};

    private CartEndpoints() {
    }

    static void register(ShopServer server) {
        server.seed("cart");
        server.route("cart/getCart/([^/]*)", (s, request) -> {
            JsonObject customer = s.customer(request);
            if (customer != null && !customer.get("id").getAsString().equals(request.path.get(0))) {
                return ShopServer.fail("Bu sepeti görüntüleme yetkiniz yok.");
            }
            JsonArray products = new JsonArray();
            for (JsonElement e : lines(s, request)) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = s.find("products", "id", line.get("product_id").getAsString());
                if (product != null) {
                    JsonObject item = new JsonObject();
                    for (String field : PRODUCT_FIELDS) {
                        item.add(field, product.get(field));
                    }
                    item.add("variant_id", line.get("variant_id"));
                    // The cart's "stock" is the line's quantity, counted in steps of stock_increment.
                    item.add("stock", line.get("count"));
                    item.addProperty("stock_unit_id", product.has("stock_unit_id") ? product.get("stock_unit_id").getAsString() : "");
                    products.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("products", products);
            return ShopServer.ok(data, null);
        });
        server.route("cart/removeItems", (s, request) -> {
            JsonArray lines = lines(s, request);
            String items = request.field("data");
            if (items == null) {
                return ShopServer.fail("Çıkarılacak ürün belirtilmedi.");
            }
            for (JsonElement e : JsonParser.parseString(items).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonElement found = null;
                for (JsonElement l : lines) {
                    JsonObject line = l.getAsJsonObject();
                    if (line.get("product_id").getAsString().equals(item.get("product_id").getAsString())
                            && line.get("variant_id").getAsString().equals(item.get("variant_id").getAsString())) {
                        found = l;
                    }
                }
                if (found == null) {
                    return ShopServer.fail("Bu ürün sepetinizde bulunmuyor.");
                }
                lines.remove(found);
            }
            int total = 0;
            for (JsonElement l : lines) {
                total += l.getAsJsonObject().get("count").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("cart_total_count", total);
            return ShopServer.ok(data, "Ürün sepetten çıkarıldı.");
        });
        server.state.getAsJsonObject("init").getAsJsonObject("settings")
                .addProperty("cart_webview_url", server.baseUrl().replaceFirst("rest1/$", "") + "sepet");
        server.route("sepet", CartEndpoints::page);
        // The cart page's sections in order; the campaign section's options are the store's campaigns.
        server.route("cart/getPageItems", (s, request) -> {
            JsonObject answer = new JsonObject();
            answer.add("list", s.list("cart_page"));
            return answer;
        });
    }

    /** The store's own cart web page, for a store that opens the cart in a web view. */
    private static String page(ShopServer s, ShopServer.Request request) {
        StringBuilder html = new StringBuilder("<html><body><h1>Sepetim</h1>");
        for (JsonElement e : lines(s, request)) {
            JsonObject product = s.find("products", "id", e.getAsJsonObject().get("product_id").getAsString());
            if (product != null) {
                html.append("<p>").append(product.get("title").getAsString()).append(" x ")
                        .append(e.getAsJsonObject().get("count").getAsInt()).append("</p>");
            }
        }
        return html.append(html.indexOf("<p>") < 0 ? "<p>Sepetinizde ürün bulunmuyor.</p>" : "")
                .append("</body></html>").toString();
    }

    /** The request's cart: its customer's, or its device's when logged out (created when missing). */
    private static JsonArray lines(ShopServer s, ShopServer.Request request) {
        JsonObject customer = s.customer(request);
        String key = customer != null ? customer.get("id").getAsString() : String.valueOf(request.field("device_id"));
        if (!s.state.has("carts")) {
            s.state.add("carts", new JsonObject());
        }
        JsonObject carts = s.state.getAsJsonObject("carts");
        if (!carts.has(key)) {
            carts.add(key, new JsonArray());
        }
        return carts.getAsJsonArray(key);
    }
}
