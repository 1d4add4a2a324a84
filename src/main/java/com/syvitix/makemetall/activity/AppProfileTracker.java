/*
 * Listens for Facebook profile changes and stores the new profile's id under the "ProfileId"
 * preference key, using the application context.
 */
package com.syvitix.makemetall.activity;

import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.syvitix.makemetall.share.Preferences;

 class AppProfileTracker extends ProfileTracker {

    final MainApplication application;

    AppProfileTracker(MainApplication mainApplication) {
        this.application = mainApplication;
    }

    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        // A cleared profile arrives as null; the stored id is then left in place rather than
        // removed.
        if (currentProfile != null) {
            Preferences.putString(this.application.getApplicationContext(), "ProfileId", currentProfile.getId());
        }
    }
}
