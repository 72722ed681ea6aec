// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Play services
// sign-in; no registry here serves it). Google sign-in is not rebuilt: signOut only logs that it
// was asked for (the real one returns a Task, which the caller ignores).
package com.google.android.gms.auth.api.signin;

import android.util.Log;

public class GoogleSignInClient {
   GoogleSignInClient() {
   }

   public void signOut() {
      Log.d("GoogleSignInClient", "signOut (stand-in: Google sign-in is not rebuilt)");
   }
}
