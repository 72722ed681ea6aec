// Stand-in for com.facebook.login.LoginManager (Facebook Login SDK; no registry here serves it).
// Facebook sign-in is not rebuilt: logOut only logs that it was asked for.
package com.facebook.login;

import android.util.Log;

public class LoginManager {
   private static final LoginManager INSTANCE = new LoginManager();

   private LoginManager() {
   }

   public static LoginManager getInstance() {
      return INSTANCE;
   }

   public void logOut() {
      Log.d("LoginManager", "logOut (stand-in: Facebook sign-in is not rebuilt)");
   }
}
