package com.velvania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * The shop's order endpoints: the logged-in customer's orders, order returns (at most the ordered count
 * less what was returned before), cargo information for a returned order and the order detail page.
 */
final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static void register(ShopServer server) {
        server.seed("orders");
        // Dates are kept relative to today, so an order stays as old as the seed says.
        for (JsonElement e : server.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            order.addProperty("order_date", LocalDate.now().minusDays(order.get("days_ago").getAsLong())
                    .format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        }
        // The store sends its order detail address whole; the seed holds it relative to this server.
        JsonObject settings = server.state.getAsJsonObject("init").getAsJsonObject("settings");
        settings.addProperty("order_detail_url", server.baseUrl() + settings.get("order_detail_url").getAsString());

        server.route("mobile/getOrders", (s, request) -> {
            JsonObject customer = s.customer(request);
            if (customer == null) {
                return ShopServer.fail("Siparişlerinizi görmek için giriş yapın.");
            }
            JsonArray orders = new JsonArray();
            for (JsonElement e : s.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("customer_id").getAsString().equals(customer.get("id").getAsString())) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"id", "order_number", "order_date", "order_status", "currency"}) {
                        item.add(field, order.get(field));
                    }
                    item.addProperty("total_price", String.format(Locale.forLanguageTag("tr"), "%.2f", total(order)));
                    orders.add(item);
                }
            }
            return ShopServer.ok(orders, null);
        });

        server.route("order/getOrderReturn/([^/]+)", (s, request) -> {
            JsonObject customer = s.customer(request);
            JsonObject order = order(s, customer, "id", request.path.get(0));
            if (order == null) {
                return ShopServer.fail(customer == null ? "Lütfen giriş yapın." : "Sipariş bulunamadı.");
            }
            JsonObject data = new JsonObject();
            data.add("CustomerId", customer.get("id"));
            data.add("Email", customer.get("email"));
            data.add("FirstName", customer.get("name"));
            data.add("LastName", customer.get("surname"));
            data.add("OrderId", order.get("id"));
            data.add("OrderNumber", order.get("order_number"));
            JsonArray products = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("products")) {
                JsonObject line = e.getAsJsonObject();
                String productId = line.get("product_id").getAsString();
                int returned = returned(order, productId);
                int returnable = line.get("count").getAsInt() - returned;
                JsonObject product = new JsonObject();
                product.addProperty("ProductId", productId);
                product.add("ProductName", s.find("products", "id", productId).get("title"));
                product.addProperty("Count", line.get("count").getAsString());
                product.addProperty("ReturnCount", returned);
                product.addProperty("ReturnableProductCount", returnable);
                product.addProperty("IsReturnable", returnable > 0);
                if (returned > 0) {
                    product.addProperty("ReturnStatus", "İade talebi alındı");
                }
                products.add(product);
            }
            data.add("Products", products);
            data.add("ReasonList", s.list("return_reasons"));
            return ShopServer.ok(data, null);
        });

        server.route("order/setOrderReturn", (s, request) -> {
            JsonObject customer = s.customer(request);
            if (customer == null) {
                return ShopServer.fail("Lütfen giriş yapın.");
            }
            JsonArray returns = JsonParser.parseString(request.field("data")).getAsJsonArray();
            // Every request is checked before any is kept, so a refused one changes nothing.
            for (JsonElement e : returns) {
                JsonObject wanted = e.getAsJsonObject();
                JsonObject order = order(s, customer, "id", wanted.get("OrderId").getAsString());
                if (order == null) {
                    return ShopServer.fail("Sipariş bulunamadı.");
                }
                JsonArray products = wanted.getAsJsonArray("Products");
                if (products == null || products.size() == 0) {
                    return ShopServer.fail("İade edilecek ürünü seçin.");
                }
                for (JsonElement p : products) {
                    JsonObject product = p.getAsJsonObject();
                    String productId = product.get("ProductId").getAsString();
                    JsonObject line = null;
                    for (JsonElement l : order.getAsJsonArray("products")) {
                        if (l.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                            line = l.getAsJsonObject();
                        }
                    }
                    if (line == null) {
                        return ShopServer.fail("Ürün bu siparişte yok.");
                    }
                    int returnable = line.get("count").getAsInt() - returned(order, productId);
                    int count = product.has("Count") ? product.get("Count").getAsInt() : 0;
                    if (count < 1 || count > returnable) {
                        return ShopServer.fail(s.find("products", "id", productId).get("title").getAsString()
                                + " için en fazla " + returnable + " adet iade edilebilir.");
                    }
                    if (!product.has("ReasonId") || s.find("return_reasons", "Id", product.get("ReasonId").getAsString()) == null) {
                        return ShopServer.fail("İade nedenini seçin.");
                    }
                }
            }
            for (JsonElement e : returns) {
                JsonObject wanted = e.getAsJsonObject();
                JsonArray kept = order(s, customer, "id", wanted.get("OrderId").getAsString()).getAsJsonArray("returns");
                kept.addAll(wanted.getAsJsonArray("Products"));
            }
            return ShopServer.ok(null, "İade talebiniz alındı.");
        });

        server.route("order/updateCargo", (s, request) -> {
            JsonObject customer = s.customer(request);
            if (customer == null) {
                return ShopServer.fail("Lütfen giriş yapın.");
            }
            for (JsonElement e : JsonParser.parseString(request.field("data")).getAsJsonArray()) {
                JsonObject cargo = e.getAsJsonObject();
                JsonObject order = order(s, customer, "order_number", cargo.get("OrderCode").getAsString());
                if (order == null) {
                    return ShopServer.fail("Sipariş bulunamadı.");
                }
                if (order.getAsJsonArray("returns").size() == 0) {
                    return ShopServer.fail("Bu sipariş için alınmış bir iade talebi yok.");
                }
                if (cargo.get("CargoCode").getAsString().isBlank() || cargo.get("CargoTrackingCode").getAsString().isBlank()) {
                    return ShopServer.fail("Kargo firmasını ve takip numarasını girin.");
                }
                order.add("cargo", cargo);
            }
            return ShopServer.ok(null, "Kargo bilgileriniz kaydedildi.");
        });

        // The order detail page, opened in the app's web view with the customer's token in its address.
        server.route("order/detail/([^/]+)", (s, request) -> {
            JsonObject order = order(s, s.customer(request), "id", request.path.get(0));
            if (order == null) {
                return "<html><body><p>Sipariş bulunamadı.</p></body></html>";
            }
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h1>Sipariş ")
                    .append(order.get("order_number").getAsString()).append("</h1><p>")
                    .append(order.get("order_date").getAsString()).append(" · ")
                    .append(order.get("order_status").getAsString()).append("</p><ul>");
            for (JsonElement e : order.getAsJsonArray("products")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = s.find("products", "id", line.get("product_id").getAsString());
                page.append("<li><a href=\"/").append(product.get("url").getAsString()).append("\">")
                        .append(product.get("title").getAsString()).append("</a> × ").append(line.get("count").getAsInt())
                        .append("</li>");
            }
            page.append("</ul><p>Toplam: ").append(String.format(Locale.forLanguageTag("tr"), "%.2f", total(order)))
                    .append(' ').append(order.get("currency").getAsString()).append("</p>");
            if (order.get("cargo").isJsonObject()) {
                JsonObject cargo = order.getAsJsonObject("cargo");
                page.append("<p>İade kargosu: ").append(cargo.get("CargoCode").getAsString()).append(", takip no ")
                        .append(cargo.get("CargoTrackingCode").getAsString()).append("</p>");
            }
            return page.append("</body></html>").toString();
        });
    }

    /** The customer's order whose field has the value, or null (also without a customer). */
    private static JsonObject order(ShopServer s, JsonObject customer, String field, String value) {
        JsonObject order = s.find("orders", field, value);
        return customer == null || order == null
                || !order.get("customer_id").getAsString().equals(customer.get("id").getAsString()) ? null : order;
    }

    private static int returned(JsonObject order, String productId) {
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("returns")) {
            if (e.getAsJsonObject().get("ProductId").getAsString().equals(productId)) {
                count += e.getAsJsonObject().get("Count").getAsInt();
            }
        }
        return count;
    }

    private static double total(JsonObject order) {
        double total = 0;
        for (JsonElement e : order.getAsJsonArray("products")) {
            total += e.getAsJsonObject().get("count").getAsInt() * e.getAsJsonObject().get("price").getAsDouble();
        }
        return total;
    }
}
