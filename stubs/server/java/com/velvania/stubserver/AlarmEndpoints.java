package com.velvania.stubserver;

/** The shop's alarm endpoints. */
final class AlarmEndpoints {
    private AlarmEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
