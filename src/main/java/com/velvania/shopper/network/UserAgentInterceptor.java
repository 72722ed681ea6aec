package com.velvania.shopper.network;

import java.io.IOException;

import k.a0;
import k.c0;
import k.u;

final class UserAgentInterceptor implements u {
    public static final UserAgentInterceptor INSTANCE = new UserAgentInterceptor();

    UserAgentInterceptor() {
    }

    @Override
    public final c0 intercept(u.a chain) throws IOException {
        a0.a builder = chain.request().h();
        builder.a("User-Agent", "storeapp-android");
        a0 request = builder.b();
        return chain.d(request);
    }
}
