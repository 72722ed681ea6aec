// Stand-in for org.jetbrains.anko.AsyncKt (Anko Commons; no registry here serves it): only
// Context.runOnUiThread, as Java sees the Kotlin extension.
package org.jetbrains.anko;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AsyncKt {
   private AsyncKt() {
   }

   /**
    * Runs f with receiver now when called on the main thread, otherwise posts it to the main
    * looper.
    */
   public static void runOnUiThread(final Context receiver, final Function1<? super Context, Unit> f) {
      if (Looper.getMainLooper() == Looper.myLooper()) {
         f.invoke(receiver);
      } else {
         new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
               f.invoke(receiver);
            }
         });
      }
   }
}
