package com.velvania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The shop's alarm endpoints: each alarm belongs to a customer and a type ("Price" or "Stock"), lasts
 * AlarmDay days from its RecordTime (seconds) and is listed with its product's data from the state.
 */
final class AlarmEndpoints {
    private static final String LOGIN = "Bu işlem için giriş yapmalısınız.";
    private static final long DAY = 24 * 60 * 60;

    private AlarmEndpoints() {
    }

    static void register(ShopServer server) {
        server.seed("alarms");
        server.route("mobile/getAlarmList", AlarmEndpoints::list);
        server.route("mobile/addAlarm", AlarmEndpoints::add);
        server.route("mobile/deleteAlarm/([^/]+)", AlarmEndpoints::delete);
    }

    /** The customer's alarms of AlarmType; OnlyCurrentTime leaves out expired ones, orderby "RecordTime DESC" puts the newest first. */
    private static Object list(ShopServer s, ShopServer.Request request) {
        JsonObject customer = s.customer(request);
        if (customer == null) {
            return ShopServer.fail(LOGIN);
        }
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("alarms")) {
            JsonObject alarm = e.getAsJsonObject();
            long remaining = alarm.get("AlarmDay").getAsLong() - (now - alarm.get("RecordTime").getAsLong()) / DAY;
            if (is(alarm, "CustomerId", customer.get("id").getAsString()) && is(alarm, "AlarmType", request.field("AlarmType"))
                    && (remaining > 0 || !"true".equals(request.field("OnlyCurrentTime")))) {
                JsonObject item = new JsonObject();
                item.add("Id", alarm.get("Id"));
                item.add("RecordTime", alarm.get("RecordTime"));
                item.addProperty("RemainingDay", Math.max(remaining, 0));
                if ("true".equals(request.field("FetchProductData"))) {
                    item.add("ProductData", productData(s, alarm));
                }
                found.add(item);
            }
        }
        found.sort(Comparator.comparingLong(item -> item.get("RecordTime").getAsLong()));
        if ("RecordTime DESC".equals(request.field("orderby"))) {
            Collections.reverse(found);
        }
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        return ShopServer.ok(data, null);
    }

    private static Object add(ShopServer s, ShopServer.Request request) {
        JsonObject customer = s.customer(request);
        if (customer == null) {
            return ShopServer.fail(LOGIN);
        }
        String type = request.field("AlarmType");
        if (!"Price".equals(type) && !"Stock".equals(type)) {
            return ShopServer.fail("Geçersiz alarm türü.");
        }
        String productId = request.field("ProductId");
        if (productId == null || s.find("products", "id", productId) == null) {
            return ShopServer.fail("Ürün bulunamadı.");
        }
        long days;
        try {
            days = Long.parseLong(request.field("AlarmDay"));
        } catch (NumberFormatException e) {
            days = 0;
        }
        if (days <= 0) {
            return ShopServer.fail("Alarm süresi geçersiz.");
        }
        long lastId = 0;
        for (JsonElement e : s.list("alarms")) {
            lastId = Math.max(lastId, e.getAsJsonObject().get("Id").getAsLong());
        }
        JsonObject alarm = new JsonObject();
        alarm.addProperty("Id", String.valueOf(lastId + 1));
        alarm.addProperty("CustomerId", customer.get("id").getAsString());
        alarm.addProperty("AlarmType", type);
        alarm.addProperty("ProductId", productId);
        alarm.addProperty("SubProductId", request.field("SubProductId") == null ? "" : request.field("SubProductId"));
        alarm.addProperty("AlarmDay", days);
        alarm.addProperty("RecordTime", System.currentTimeMillis() / 1000);
        for (String key : new String[]{"AlarmPrice", "CurrentPrice", "Currency", "VatIncluded", "StockLimit"}) {
            if (request.field(key) != null) {
                alarm.addProperty(key, request.field(key));
            }
        }
        s.list("alarms").add(alarm);
        return ShopServer.ok(null, "Alarmınız kuruldu.");
    }

    /** Deletes one of the customer's own alarms. */
    private static Object delete(ShopServer s, ShopServer.Request request) {
        JsonObject customer = s.customer(request);
        if (customer == null) {
            return ShopServer.fail(LOGIN);
        }
        JsonArray alarms = s.list("alarms");
        for (int i = 0; i < alarms.size(); i++) {
            JsonObject alarm = alarms.get(i).getAsJsonObject();
            if (is(alarm, "Id", request.path.get(0)) && is(alarm, "CustomerId", customer.get("id").getAsString())) {
                alarms.remove(i);
                return ShopServer.ok(null, "Alarmınız silindi.");
            }
        }
        return ShopServer.fail("Alarm bulunamadı.");
    }

    /** The alarm's product as the state holds it, with the variant (SubProductId) the alarm is for. */
    private static JsonObject productData(ShopServer s, JsonObject alarm) {
        JsonObject product = s.find("products", "id", alarm.get("ProductId").getAsString()).deepCopy();
        String variantId = alarm.get("SubProductId").getAsString();
        if (!variantId.isEmpty() && product.has("variants")) {
            for (JsonElement v : product.getAsJsonArray("variants")) {
                if (is(v.getAsJsonObject(), "id", variantId)) {
                    product.addProperty("variant_id", variantId);
                    product.add("variant_name", v.getAsJsonObject().get("name"));
                }
            }
        }
        return product;
    }

    private static boolean is(JsonObject object, String field, String value) {
        return value != null && object.has(field) && value.equals(object.get(field).getAsString());
    }
}
