// Stand-in for es.dmoral.toasty.Toasty (Toasty; no registry here serves it). The real library shows
// a styled toast with an icon; this stand-in makes a plain android.widget.Toast with the same text
// and duration, which the caller shows.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
   private Toasty() {
   }

   public static Toast success(Context context, CharSequence message, int duration) {
      return Toast.makeText(context, message, duration);
   }

   public static Toast error(Context context, CharSequence message, int duration) {
      return Toast.makeText(context, message, duration);
   }

   public static Toast warning(Context context, CharSequence message, int duration) {
      return Toast.makeText(context, message, duration);
   }
}
