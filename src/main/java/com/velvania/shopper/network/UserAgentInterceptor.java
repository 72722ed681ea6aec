/*
 * Adds a fixed User-Agent header to each outgoing request through one shared interceptor instance,
 * then passes the request down the chain.
 */
package com.velvania.shopper.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class UserAgentInterceptor implements Interceptor {
    public static final UserAgentInterceptor INSTANCE = new UserAgentInterceptor();

    UserAgentInterceptor() {
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Application interceptors run before OkHttp's own defaults, which leave an existing
        // User-Agent in place.
        builder.addHeader("User-Agent", "storeapp-android");
        Request request = builder.build();
        return chain.proceed(request);
    }
}
