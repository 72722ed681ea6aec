// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google Play services
// sign-in; no registry here serves it). Google sign-in is not rebuilt: only DEFAULT_SIGN_IN.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
   public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

   private GoogleSignInOptions() {
   }
}
