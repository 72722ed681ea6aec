package com.velvania.shopper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvania.stubserver.Launcher;
import com.velvania.stubserver.ShopServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Runs each test against a fresh stand-in shop server on loopback, on a Turkish device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr-rTR")
public abstract class ShopTestBase {
    protected ShopServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so each test gets its own fresh server and
        // seed.
        server = ShopServer.start(0);
        // The port differs on every run, so the base URL is set again before each test.
        System.setProperty("store.baseUrl", server.baseUrl());
        server.useAsApiUser();
        ApiParams.Companion.setServiceInvalidated(true);
    }

    @After
    public void stopServer() {
        // Null when the test never called startMain.
        if (main != null) {
            // Its EventBus listener goes with it, so a later test's events reach that test's activity.
            main.pause().stop().destroy();
        }
        // The server stops only after the activity is destroyed.
        server.stop();
        // AppPreferences caches the login flags in the JVM beyond one test.
        AppPreferences.INSTANCE.resetCustomerInfo();
    }

    /** Logs customer 5001 of the server's seed in, as LoginActivity stores a successful login. */
    protected static void logInCustomer() {
        AppPreferences.INSTANCE.setCustomerId("5001");
        AppPreferences.INSTANCE.setToken("tok-5001");
        AppPreferences.INSTANCE.setLoginEmail(true);
    }

    /** Starts the app as the launcher does and waits for its first screen. */
    protected MainActivity startMain() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        Launcher.waitForScreen(activity);
        return activity;
    }

    /** Lets answers from the server arrive: runs the main looper until the condition holds (5 s at most). */
    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms sleep, which is about 5 s. A condition that never holds does
        // not fail here, so callers assert afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Each round also advances the main looper's clock by 500 ms, so delayed callbacks run
            // too.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        // Runs what the last callback posted, even when the condition held from the start.
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible TextViews under a view, in drawing order. */
    protected static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // A GONE or INVISIBLE view hides its whole subtree, and empty texts are skipped too.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                found.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    found.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return found;
    }
}
