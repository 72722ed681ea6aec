package com.velvania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The shop's coupon endpoints: the logged-in customer's gift vouchers. */
final class CouponEndpoints {
    private CouponEndpoints() {
    }

    static void register(ShopServer server) {
        server.seed("coupons");
        server.route("mobile/getCouponList", (s, request) -> {
            JsonObject customer = s.customer(request);
            if (customer == null) {
                return ShopServer.fail("Hediye çeklerinizi görmek için giriş yapın.");
            }
            JsonArray coupons = new JsonArray();
            for (JsonElement e : s.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject().deepCopy();
                if (coupon.remove("customer_id").getAsString().equals(customer.get("id").getAsString())) {
                    coupons.add(coupon);
                }
            }
            JsonObject data = new JsonObject();
            data.add("CouponList", coupons);
            data.addProperty("Currency", request.field("currency"));
            return ShopServer.ok(data, null);
        });
    }
}
