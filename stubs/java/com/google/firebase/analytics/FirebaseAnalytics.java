// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics; no registry
// here serves it). Analytics is not sent anywhere: each logged event is written to android.util.Log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
   private static final String TAG = "FirebaseAnalytics";
   private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

   private FirebaseAnalytics() {
   }

   public static FirebaseAnalytics getInstance(Context context) {
      return INSTANCE;
   }

   /**
    * Writes the event and its parameters (params may be null) to the log.
    */
   public void logEvent(String name, Bundle params) {
      Log.i(TAG, "logEvent " + name + (params == null ? "" : " " + params));
   }
}
