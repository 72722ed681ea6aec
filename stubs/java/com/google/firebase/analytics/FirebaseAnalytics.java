// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics; no registry
// here serves it). Analytics is not sent anywhere: each logged event is kept in memory, in order,
// readable through getLoggedEvents(), and written to android.util.Log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
   private static final String TAG = "FirebaseAnalytics";
   private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
   private static final List<LoggedEvent> LOGGED_EVENTS = new ArrayList<>();

   private FirebaseAnalytics() {
   }

   public static FirebaseAnalytics getInstance(Context context) {
      return INSTANCE;
   }

   /**
    * Records the event; params may be null. A copy of params is kept, so later changes to the
    * caller's bundle do not alter the record.
    */
   public void logEvent(String name, Bundle params) {
      LoggedEvent event = new LoggedEvent(name, params == null ? null : new Bundle(params));
      synchronized (LOGGED_EVENTS) {
         LOGGED_EVENTS.add(event);
      }
      Log.i(TAG, "logEvent " + event);
   }

   /**
    * Every event logged so far, oldest first (a snapshot).
    */
   public static List<LoggedEvent> getLoggedEvents() {
      synchronized (LOGGED_EVENTS) {
         return Collections.unmodifiableList(new ArrayList<>(LOGGED_EVENTS));
      }
   }

   public static void clearLoggedEvents() {
      synchronized (LOGGED_EVENTS) {
         LOGGED_EVENTS.clear();
      }
   }

   /**
    * One logged event: its name and its parameters (null when none were given).
    */
   public static final class LoggedEvent {
      private final String name;
      private final Bundle params;

      LoggedEvent(String name, Bundle params) {
         this.name = name;
         this.params = params;
      }

      public String getName() {
         return name;
      }

      public Bundle getParams() {
         return params;
      }

      @Override
      @SuppressWarnings("deprecation")
      public String toString() {
         if (params == null) {
            return name;
         }
         StringBuilder sb = new StringBuilder(name).append(" {");
         String separator = "";
         for (String key : params.keySet()) {
            sb.append(separator).append(key).append('=').append(params.get(key));
            separator = ", ";
         }
         return sb.append('}').toString();
      }
   }
}
