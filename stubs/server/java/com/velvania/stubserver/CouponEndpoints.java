package com.velvania.stubserver;

/** The shop's coupon endpoints. */
final class CouponEndpoints {
    private CouponEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
