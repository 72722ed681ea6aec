/*
 * Builds Retrofit service proxies for the store backend and keeps one call-style proxy and one
 * RxJava2 proxy cached in static fields. Each build reads the store config for the base URL and
 * environment. It then makes an OkHttp client with one timeout for connect, write and read, its
 * own cookie store and the user-agent interceptor. getService and getRxService share the
 * invalidation flag in ApiParams. Whichever runs first after the flag is set clears it, rebuilds
 * its own proxy and nulls the other, so the other rebuilds on its next call because its field is
 * null.
 */
package com.velvania.shopper.network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velvania.shopper.ApiParams;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.util.NullOnEmptyConverterFactory;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    /**
     * Seconds used for all three timeouts whenever buildRetrofit gets a null timeout.
     */
    private static int defaultTimeout;
    private static ApiService service;
    private static com.velvania.shopper.network.rx.ApiService rxService;

    static {
        defaultTimeout = 12;
    }

    private ApiClient() {
    }

    private OkHttpClient.Builder newHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * A null timeoutSeconds falls back to defaultTimeout, so getService builds with 12 seconds
     * while getServiceWithTimeout(30) uses 30 for connect, write and read alike. The rx flag adds
     * the RxJava2 call adapter so interface methods may return Rx types.
     */
    private Retrofit buildRetrofit(Long timeoutSeconds, boolean rx) {
        AppConfig.StoreConfig config = AppConfig.getStoreConfig();
        String baseUrl = config != null ? config.getBaseUrl() : null;
        if (baseUrl == null) {
            baseUrl = "http://shop-demo.example/rest1/";
        }
        AppConfig.StoreConfig modeConfig = AppConfig.getStoreConfig();
        AppConfig.Environment environment = modeConfig != null ? modeConfig.getEnvironment() : null;
        // With no config at all, the environment counts as Demo and the plain demo URL is used
        // unchanged.
        if (environment == null) {
            environment = AppConfig.Environment.Demo;
        }
        // Non-demo stores are reached over HTTPS
        if (environment != AppConfig.Environment.Demo && Build.VERSION.SDK_INT >= 21) {
            AppConfig.StoreConfig secureConfig = AppConfig.getStoreConfig();
            String secureUrl = secureConfig != null ? secureConfig.getBaseUrl() : null;
            if (secureUrl == null) {
                secureUrl = "http://shop-demo.example/rest1/";
            }
            baseUrl = secureUrl.replace("http", "https");
            baseUrl = baseUrl.replace("httpss", "https");
        }
        // Each build makes a new cookie manager and installs it as the process-wide default
        // handler, so a rebuilt service starts without the cookies of the previous one.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        JavaNetCookieJar javaNetCookieJar = new JavaNetCookieJar(cookieManager);
        OkHttpClient.Builder builder = newHttpClientBuilder();
        builder.connectTimeout(timeoutSeconds == null ? defaultTimeout : timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds == null ? defaultTimeout : timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(timeoutSeconds == null ? defaultTimeout : timeoutSeconds, TimeUnit.SECONDS);
        builder.cookieJar(javaNetCookieJar);
        builder.connectionPool(new ConnectionPool());
        builder.addInterceptor(UserAgentInterceptor.INSTANCE);
        OkHttpClient client = builder.build();
        Gson gson = new GsonBuilder().create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(client);
        // Callbacks on the main thread, as Retrofit does by itself only where it detects Android's VM
        // (not under Robolectric on a JVM).
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        // Retrofit asks converter factories in the order they were added, so this one is consulted
        // for each body before Gson.
        retrofitBuilder.addConverterFactory(new NullOnEmptyConverterFactory());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        if (rx) {
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        Retrofit retrofit = retrofitBuilder.build();
        Logger.INSTANCE.d("Retrofit_Feature", "Time Out Second : " + ((timeoutSeconds == null ? defaultTimeout : timeoutSeconds)));
        return retrofit;
    }

    private ApiService buildService(Long timeoutSeconds) {
        return buildRetrofit(timeoutSeconds, false).create(ApiService.class);
    }

    public ApiService getService() {
        // Reuse the cached service unless a rebuild was requested
        if (!ApiParams.Companion.isServiceInvalidated() && service != null) {
            return service;
        }
        if (ApiParams.Companion.isServiceInvalidated()) {
            // A rebuild drops the cached Rx service too
            rxService = null;
        }
        // Cleared before building, so the next call reuses the proxy built here.
        ApiParams.Companion.setServiceInvalidated(false);
        service = buildService(null);
        return service;
    }

    /**
     * Builds a fresh proxy on every call and neither caches it nor touches the invalidation flag
     * or the cached proxies.
     */
    public ApiService getServiceWithTimeout(long timeoutSeconds) {
        return buildService(timeoutSeconds);
    }

    public com.velvania.shopper.network.rx.ApiService getRxService() {
        // Same base URL, cookies, user agent and timeout as getService(), with RxJava2 results
        if (!ApiParams.Companion.isServiceInvalidated() && rxService != null) {
            return rxService;
        }
        if (ApiParams.Companion.isServiceInvalidated()) {
            // A rebuild drops the cached call-style service too
            service = null;
        }
        ApiParams.Companion.setServiceInvalidated(false);
        rxService = buildRetrofit(null, true).create(com.velvania.shopper.network.rx.ApiService.class);
        return rxService;
    }
}
