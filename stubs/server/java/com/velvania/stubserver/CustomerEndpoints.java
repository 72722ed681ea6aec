package com.velvania.stubserver;

/** The shop's customer endpoints. */
final class CustomerEndpoints {
    private CustomerEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
