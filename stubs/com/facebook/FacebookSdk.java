// Stand-in for the Facebook SDK's FacebookSdk (its AARs reach no class path here): keeps the
// application context that the share dialogs look at.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
