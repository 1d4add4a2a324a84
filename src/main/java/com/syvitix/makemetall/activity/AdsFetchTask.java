package com.syvitix.makemetall.activity;

import android.os.AsyncTask;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.share.Preferences;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches the promoted-apps feed (R.string.ads_feed_url), caches it under "splash_ad_data" and
 * then lets the splash build its grid. A failed fetch keeps the cached feed.
 */
class AdsFetchTask extends AsyncTask<String, Void, String> {

    final SplashHomeActivity activity;
    private final String feedUrl;

    AdsFetchTask(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
        this.feedUrl = splashHomeActivity.getString(R.string.ads_feed_url);
    }

    /**
     * Returns the feed's body, or null when the request fails or answers other than 200
     */
    @Override
    protected String doInBackground(String... strings) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.feedUrl).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String json) {
        if (json != null) {
            Preferences.putString(this.activity, "splash_ad_data", json);
        }
        this.activity.loadAdData();
    }
}
