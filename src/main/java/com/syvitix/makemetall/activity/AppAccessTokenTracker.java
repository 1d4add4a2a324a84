/*
 * Receives access token change callbacks from the Facebook SDK for the application. The callback
 * body is empty, so token changes have no effect here.
 */
package com.syvitix.makemetall.activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class AppAccessTokenTracker extends AccessTokenTracker {

        final MainApplication application;

    AppAccessTokenTracker(MainApplication mainApplication) {
        this.application = mainApplication;
    }

    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
    }
}
