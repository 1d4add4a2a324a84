/*
 * Receives the Facebook login outcome for FacebookFragment. Cancel does nothing, and an error
 * shows a connection toast. Success hides the login button, starts the application's token and
 * profile trackers, saves the user id and then loads albums. When a current token and a cached
 * profile exist, the profile's id is stored; otherwise the id and the token string are taken
 * straight from the login result. loadAlbums runs on either branch.
 */
package com.syvitix.makemetall.crop;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.syvitix.makemetall.activity.MainApplication;
import com.syvitix.makemetall.share.Preferences;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final FacebookFragment fragment;

    FacebookLoginCallback(FacebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException exception) {
        Toast.makeText(fragment.getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        handleLogin(loginResult);
    }

    public void handleLogin(LoginResult result) {
        fragment.loginButton.setVisibility(View.GONE);
        ((MainApplication) FacebookSdk.getApplicationContext()).getAccessTokenTracker().startTracking();
        ((MainApplication) FacebookSdk.getApplicationContext()).getProfileTracker().startTracking();
        Log.e(FacebookFragment.TAG, "" + result.getAccessToken().getUserId());
        // When no cached profile is available yet, the else branch falls back to the LoginResult
        // token for both the saved id and the saved token string, so loadAlbums still has an id to
        // request.
        if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
            Log.e(FacebookFragment.TAG, "getCurrentProfile" + Profile.getCurrentProfile().getId());
            if (Profile.getCurrentProfile().getId() != null)
                Preferences.putString(fragment.getActivity(), "ProfileId", Profile.getCurrentProfile().getId());
            fragment.loadAlbums();
        } else {
            Log.e(FacebookFragment.TAG, "callback not call");
            Preferences.putString(fragment.getActivity(), "ProfileId", result.getAccessToken().getUserId());
            Preferences.putString(fragment.getActivity(), "AccessToken", result.getAccessToken().getToken());
            fragment.loadAlbums();
        }
    }
}
