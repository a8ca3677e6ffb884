// Stand-in for the Facebook SDK's LoginManager: nothing signs in here, so logging out is logged.
package com.facebook.login;

import android.util.Log;

public class LoginManager {
    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
        Log.i("LoginManager", "logged out");
    }
}
