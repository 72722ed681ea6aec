package com.velvania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The shop's product endpoints: a product's detail, its comments and sending one, add to cart and
 * the favourites. Cart lines are kept in state "carts" as {"customer id, or the device id when
 * logged out": [{"product_id", "variant_id", "count"}]} (the cart endpoints read them); favourites
 * in state "favorites" as {"customer id": [{"product_id", "variant_id"}]}.
 */
final class ProductEndpoints {
    private static final Pattern PRODUCT_FILTER = Pattern.compile("ProductId\\s*\\|\\s*(\\w+)\\s*\\|");

    private ProductEndpoints() {
    }

    static void register(ShopServer server) {
        for (String key : new String[] {"carts", "favorites"}) {
            if (!server.state.has(key)) {
                server.state.add(key, new JsonObject());
            }
        }
        server.route("product/find/(\\w+)", ProductEndpoints::find);
        server.route("product/getComments", ProductEndpoints::comments);
        server.route("product/comment", ProductEndpoints::addComment);
        server.route("cart/addToCart", ProductEndpoints::addToCart);
        server.route("mobile/addToFavoriteList", (s, request) -> favorite(s, request, true));
        server.route("mobile/deleteFromFavoriteList", (s, request) -> favorite(s, request, false));
        // The description and technical document pages the detail answer links to.
        server.route("urun-icerik/(\\w+)/(detail|document_info)", (s, request) -> {
            JsonObject product = s.find("products", "id", request.path.get(0));
            JsonElement html = product == null ? null : product.get(request.path.get(1) + "_html");
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                    + (html != null ? html.getAsString() : "<p>Sayfa bulunamadı</p>") + "</body></html>";
        });
    }

    /** The product with is_favorite for the customer; features and installments only when asked for. */
    private static Object find(ShopServer s, ShopServer.Request request) {
        JsonObject product = s.find("products", "id", request.path.get(0));
        JsonArray data = new JsonArray();
        if (product == null) {
            return ShopServer.ok(data, "Ürün bulunamadı.");
        }
        JsonObject item = product.deepCopy();
        JsonElement features = item.remove("features");
        for (String page : new String[] {"detail", "document_info"}) {
            if (item.remove(page + "_html") != null) {
                item.addProperty(page, s.baseUrl().replaceFirst("rest1/$", "") + "urun-icerik/" + request.path.get(0) + "/" + page);
            }
        }
        if (!"true".equals(request.field("fetch_installment_list"))) {
            item.remove("credit_card_installments");
        }
        item.addProperty("is_favorite", indexOf(favorites(s, request), item.get("id").getAsString(), null) >= 0);
        data.add(item);
        JsonObject answer = ShopServer.ok(data, null);
        if ("true".equals(request.field("fetch_filters_for_detail"))) {
            JsonArray extra = new JsonArray();
            extra.add(features != null ? features : new JsonArray());
            answer.add("extra", extra);
        }
        return answer;
    }

    /** Comments matching the filter f (product and status), sorted by orderby "Rate DESC", paged by start and limit. */
    private static Object comments(ShopServer s, ShopServer.Request request) {
        String filter = request.field("f") != null ? request.field("f") : "";
        Matcher matcher = PRODUCT_FILTER.matcher(filter);
        String product = matcher.find() ? matcher.group(1) : null;
        String status = filter.matches(".*Status\\s*\\|\\s*\\d+\\s*\\|.*") ? filter.replaceAll(".*Status\\s*\\|\\s*(\\d+)\\s*\\|.*", "$1") : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("product_comments")) {
            JsonObject c = e.getAsJsonObject();
            if ((product == null || c.get("ProductId").getAsString().equals(product))
                    && (status == null || c.get("Status").getAsString().equals(status))) {
                found.add(c);
            }
        }
        if ("Rate DESC".equals(request.field("orderby"))) {
            found.sort(Comparator.comparingInt((JsonObject c) -> c.get("Rate").getAsInt()).reversed());
        }
        int start = number(request.field("start"), 0);
        int limit = number(request.field("limit"), found.size());
        JsonArray data = new JsonArray();
        for (int i = start; i < found.size() && i < start + limit; i++) {
            JsonObject c = found.get(i).deepCopy();
            if (!c.get("IsNameDisplayed").getAsBoolean()) {
                c.addProperty("CustomerName", "");
            }
            data.add(c);
        }
        JsonObject answer = ShopServer.ok(data, null);
        JsonObject summary = new JsonObject();
        summary.addProperty("totalRecordCount", found.size());
        answer.add("summary", summary);
        return answer;
    }

    /** Stores a logged-in customer's comment; it waits for approval (status 1) before it is listed. */
    private static Object addComment(ShopServer s, ShopServer.Request request) {
        JsonObject customer = s.customer(request);
        if (customer == null) {
            return ShopServer.fail("Yorum yapmak için giriş yapmalısınız.");
        }
        JsonObject sent = firstOf(request.field("data"));
        if (sent == null || !sent.has("ProductId") || s.find("products", "id", sent.get("ProductId").getAsString()) == null) {
            return ShopServer.fail("Ürün bulunamadı.");
        }
        String title = sent.has("Title") ? sent.get("Title").getAsString().trim() : "";
        String text = sent.has("Comment") ? sent.get("Comment").getAsString().trim() : "";
        if (title.isEmpty() && text.isEmpty()) {
            return ShopServer.fail("Yorum başlığı ya da yorum yazmalısınız.");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("Id", String.valueOf(s.list("product_comments").size() + 1));
        comment.addProperty("ProductId", sent.get("ProductId").getAsString());
        comment.addProperty("CustomerId", customer.get("id").getAsString());
        comment.addProperty("CustomerName", customer.get("name").getAsString() + " " + customer.get("surname").getAsString());
        comment.addProperty("Title", title);
        comment.addProperty("Comment", text);
        comment.addProperty("Rate", Math.round(Float.parseFloat(sent.has("Rate") ? sent.get("Rate").getAsString() : "0")));
        comment.addProperty("IsNameDisplayed", !sent.has("IsNameDisplayed") || sent.get("IsNameDisplayed").getAsBoolean());
        comment.addProperty("Status", 1);
        comment.addProperty("CreateDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        s.list("product_comments").add(comment);
        return ShopServer.ok(null, "Yorumunuz alındı, onaylandıktan sonra yayınlanacak.");
    }

    /** Adds the lines to the cart of the customer (or device); a product without enough stock is refused with CRE007. */
    private static Object addToCart(ShopServer s, ShopServer.Request request) {
        JsonObject customer = s.customer(request);
        String owner = customer != null ? customer.get("id").getAsString() : request.field("device_id");
        JsonObject carts = s.state.getAsJsonObject("carts");
        JsonArray cart = carts.has(owner) ? carts.getAsJsonArray(owner) : new JsonArray();
        JsonArray sent = request.field("data") != null ? JsonParser.parseString(request.field("data")).getAsJsonArray() : new JsonArray();
        JsonArray result = cart.deepCopy();
        for (JsonElement e : sent) {
            JsonObject line = e.getAsJsonObject();
            String productId = line.has("product_id") ? line.get("product_id").getAsString() : "";
            JsonObject product = s.find("products", "id", productId);
            if (product == null) {
                return ShopServer.fail("Ürün bulunamadı.");
            }
            String variantId = line.has("variant_id") ? line.get("variant_id").getAsString() : "";
            double count = line.has("count") ? line.get("count").getAsDouble() : 1;
            int index = indexOf(result, productId, variantId);
            double total = count + (index >= 0 ? result.get(index).getAsJsonObject().get("count").getAsDouble() : 0);
            if (!product.get("in_stock").getAsBoolean() || product.get("stock").getAsDouble() < total) {
                return ShopServer.fail("CRE007 " + product.get("title").getAsString() + " için yeterli stok yok.");
            }
            if (index >= 0) {
                result.get(index).getAsJsonObject().addProperty("count", (int) total);
            } else {
                JsonObject added = new JsonObject();
                added.addProperty("product_id", productId);
                added.addProperty("variant_id", variantId);
                added.addProperty("count", (int) count);
                result.add(added);
            }
        }
        carts.add(owner, result);
        double totalCount = 0;
        for (JsonElement e : result) {
            totalCount += e.getAsJsonObject().get("count").getAsDouble();
        }
        JsonObject data = new JsonObject();
        data.addProperty("cart_total_count", totalCount);
        return ShopServer.ok(data, "Ürün sepetinize eklendi.");
    }

    private static Object favorite(ShopServer s, ShopServer.Request request, boolean add) {
        JsonObject customer = s.customer(request);
        if (customer == null) {
            return ShopServer.fail("Favori işlemleri için giriş yapmalısınız.");
        }
        String productId = request.field("product_id");
        JsonObject product = productId == null ? null : s.find("products", "id", productId);
        if (product == null) {
            return ShopServer.fail("Ürün bulunamadı.");
        }
        JsonArray favorites = favorites(s, request);
        int index = indexOf(favorites, productId, null);
        if (add && index < 0) {
            JsonObject item = new JsonObject();
            item.addProperty("product_id", productId);
            item.addProperty("variant_id", request.field("variant_id"));
            favorites.add(item);
        } else if (!add) {
            if (index < 0) {
                return ShopServer.fail("Ürün favorilerinizde değil.");
            }
            favorites.remove(index);
        }
        s.state.getAsJsonObject("favorites").add(customer.get("id").getAsString(), favorites);
        JsonObject data = product.deepCopy();
        data.remove("features");
        data.remove("detail_html");
        data.remove("document_info_html");
        data.addProperty("is_favorite", add);
        return ShopServer.ok(data, add ? "Ürün favorilerinize eklendi." : "Ürün favorilerinizden çıkarıldı.");
    }

    /** The favourites of the request's customer (empty when logged out). */
    private static JsonArray favorites(ShopServer s, ShopServer.Request request) {
        JsonObject customer = s.customer(request);
        JsonObject all = s.state.getAsJsonObject("favorites");
        String id = customer != null ? customer.get("id").getAsString() : null;
        return id != null && all.has(id) ? all.getAsJsonArray(id) : new JsonArray();
    }

    /** Index of the line for the product (and variant, unless null), or -1. */
    private static int indexOf(JsonArray lines, String productId, String variantId) {
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            if (line.get("product_id").getAsString().equals(productId)
                    && (variantId == null || line.get("variant_id").getAsString().equals(variantId))) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject firstOf(String jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        JsonArray array = JsonParser.parseString(jsonArray).getAsJsonArray();
        return array.size() > 0 ? array.get(0).getAsJsonObject() : null;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
