/*
 * doInBackground builds the recent-media URL from the API base string and two encoded parameters,
 * reads the whole body, and keeps only each item's images object. onPostExecute does nothing if
 * the fragment has been detached and shows the failure message on a null result. Otherwise it
 * installs a new grid adapter and swaps the login layout for the content layout.
 */
package com.syvitix.makemetall.crop;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.gallery.InstagramAdapter;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the user's recent media, run as execute(accessToken, id), and shows each item's images
 * object in the grid. A failed fetch leaves the screen as it is and shows a message.
 */
class InstagramFetchTask extends AsyncTask<String, Void, ArrayList<JSONObject>> {

    final InstagramFragment fragment;
    final String apiBase;

    InstagramFetchTask(InstagramFragment fragment) {
        this.fragment = fragment;
        this.apiBase = fragment.getString(R.string.instagram_api_base);
    }

    @Override
    protected ArrayList<JSONObject> doInBackground(String... params) {
        try {
            // params[0] is the token and params[1] the user id; both are percent-encoded, so an id
            // "a b" becomes "a%20b".
            URL url = new URL(apiBase + "/v1/users/" + Uri.encode(params[1]) + "/media/recent/?access_token=" + Uri.encode(params[0]));
            // The \\A delimiter makes next() return the whole stream as one token; any network or
            // JSON error ends in the catch and yields null.
            JSONArray data = new JSONObject(new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
            ArrayList<JSONObject> photos = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                // An item without an images object throws, which fails the whole fetch rather than
                // skipping that item.
                photos.add(data.getJSONObject(i).getJSONObject("images"));
            }
            return photos;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<JSONObject> photos) {
        // The fragment may have been detached while the request ran, and without an activity there
        // is nothing to show the result in.
        if (fragment.getActivity() == null) {
            return;
        }
        if (photos == null) {
            fragment.showMessage(fragment.getString(R.string.instagram_fetch_failed));
            return;
        }
        fragment.photoList.setAdapter(new InstagramAdapter(fragment.getActivity(), photos));
        fragment.contentLayout.setVisibility(View.VISIBLE);
        fragment.loginLayout.setVisibility(View.GONE);
    }
}
