// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Play services sign-in;
// no registry here serves it). Google sign-in is not rebuilt: only getClient for the sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {
   private GoogleSignIn() {
   }

   /**
    * activity and options are ignored here; the real one builds the client from them.
    */
   public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
      return new GoogleSignInClient();
   }
}
