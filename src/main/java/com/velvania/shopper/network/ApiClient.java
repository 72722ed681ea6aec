package com.velvania.shopper.network;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velvania.shopper.ApiParams;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.util.JavaNetCookieJar;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.util.NullOnEmptyConverterFactory;

import i.g0.f_2;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import k.j_2;
import k.x;

import n.s;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    private static int defaultTimeout;
    private static ApiService service;

    static {
        defaultTimeout = 12;
    }

    private ApiClient() {
    }

    private x.b_2 newHttpClientBuilder() {
        return new x.b_2();
    }

    private ApiService buildService(Long timeoutSeconds) {
        AppConfig.StoreConfig config = AppConfig.getStoreConfig();
        String baseUrl = config != null ? config.getBaseUrl() : null;
        if (baseUrl == null) {
            baseUrl = "http://shop-demo.example/rest1/";
        }
        AppConfig.StoreConfig modeConfig = AppConfig.getStoreConfig();
        AppConfig.Environment environment = modeConfig != null ? modeConfig.getEnvironment() : null;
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
            baseUrl = f_2.m(secureUrl, "http", "https", false, 4, null);
            baseUrl = f_2.m(baseUrl, "httpss", "https", false, 4, null);
        }
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        JavaNetCookieJar javaNetCookieJar = new JavaNetCookieJar(cookieManager);
        x.b_2 builder = newHttpClientBuilder();
        builder.e((long) (timeoutSeconds == null ? defaultTimeout : timeoutSeconds), TimeUnit.SECONDS);
        builder.i((long) (timeoutSeconds == null ? defaultTimeout : timeoutSeconds), TimeUnit.SECONDS);
        builder.h((long) (timeoutSeconds == null ? defaultTimeout : timeoutSeconds), TimeUnit.SECONDS);
        builder.g(javaNetCookieJar);
        builder.f(new j_2());
        builder.a(UserAgentInterceptor.INSTANCE);
        x client = builder.b();
        Gson gson = new GsonBuilder().create();
        s.b_2 retrofitBuilder = new s.b_2();
        retrofitBuilder.c(baseUrl);
        retrofitBuilder.g(client);
        retrofitBuilder.b(new NullOnEmptyConverterFactory());
        retrofitBuilder.b(n.y.a.a.a(gson));
        s retrofit = retrofitBuilder.e();
        Logger.INSTANCE.d("Retrofit_Feature", "Time Out Second : " + ((timeoutSeconds == null ? defaultTimeout : timeoutSeconds)));
        Object create = retrofit.b(ApiService.class);
        return (ApiService) create;
    }

    public ApiService getService() {
        ApiService apiService;
        // Reuse the cached service unless a rebuild was requested
        if (!ApiParams.Companion.isServiceInvalidated() && service != null) {
            apiService = service;
            return apiService;
        }
        ApiParams.Companion.setServiceInvalidated(false);
        service = buildService(null);
        apiService = service;
        return apiService;
    }

    public ApiService getServiceWithTimeout(long timeoutSeconds) {
        return buildService(timeoutSeconds);
    }
}
