package com.velvania.stubserver;

/** The shop's info endpoints. */
final class InfoEndpoints {
    private InfoEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
