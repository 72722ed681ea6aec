package com.velvania.stubserver;

/** The shop's order endpoints. */
final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
