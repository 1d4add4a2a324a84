package com.syvitix.makemetall.instagram;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in Instagram user, kept in preferences so it outlives the app's process.
 */
public class InstagramSession {

    private static final String PREFS_NAME = "instagram_session";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_ID = "id";
    private final SharedPreferences preferences;

    public InstagramSession(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    void store(InstagramToken token) {
        preferences.edit().putString(KEY_ACCESS_TOKEN, token.accessToken).putString(KEY_ID, token.id).apply();
    }

    /** The saved access token, or null when nobody is signed in. */
    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public String getId() {
        return preferences.getString(KEY_ID, null);
    }

    public void reset() {
        preferences.edit().clear().apply();
    }
}
