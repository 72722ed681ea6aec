package com.velvania.stubserver;

/** The shop's address endpoints. */
final class AddressEndpoints {
    private AddressEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
