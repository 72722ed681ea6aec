package com.velvania.stubserver;

/** The shop's cart endpoints. */
final class CartEndpoints {
    private CartEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
