package com.velvania.stubserver;

/** The shop's link endpoints. */
final class LinkEndpoints {
    private LinkEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
