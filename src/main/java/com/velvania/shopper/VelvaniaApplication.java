package com.velvania.shopper;

import android.app.Application;
import android.content.Context;

/**
 * The application class; keeps the application context for code that has no other context at
 * hand (AppPreferences, AppSettings, analytics, the local database).
 */
public class VelvaniaApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process and holds no activity.
        appContext = getApplicationContext();
    }

    /**
     * Null until the application's onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
