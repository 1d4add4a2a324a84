// Stand-in for the Facebook SDK's entry point: keeps the application context and starts each
// run signed out, with no trackers.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        AccessToken.current = null;
        Profile.current = null;
        AccessTokenTracker.tracking.clear();
        ProfileTracker.tracking.clear();
    }

    /** The Application context given to sdkInitialize. */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
