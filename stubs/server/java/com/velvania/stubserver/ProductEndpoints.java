package com.velvania.stubserver;

/** The shop's product endpoints. */
final class ProductEndpoints {
    private ProductEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
