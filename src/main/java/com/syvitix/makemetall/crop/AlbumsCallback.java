/*
 * Handles the Graph API reply to the album request. It reveals the album panel and hides the login
 * button. When the reply has no error, it replaces the fragment's shared albums list with each
 * JSON object from the reply's data array and installs a new FacebookAlbumAdapter over that list.
 * The progress dialog opened by loadAlbums is cancelled after handling, whatever the outcome.
 */
package com.syvitix.makemetall.crop;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.syvitix.makemetall.gallery.FacebookAlbumAdapter;

import org.json.JSONArray;

class AlbumsCallback implements GraphRequest.Callback {

    final FacebookFragment fragment;
    final ProgressDialog dialog;

    AlbumsCallback(FacebookFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        try {
            fragment.albumListLayout.setVisibility(View.VISIBLE);
            fragment.loginButton.setVisibility(View.GONE);
            if (response.getError() == null) {
                JSONArray dataArray = response.getJSONObject().getJSONArray("data");
                // An empty data array logs null and empties the list.
                Log.d(FacebookFragment.TAG, "data : " + dataArray.opt(0));
                // The list is cleared first so that a repeat load, such as the one run on each
                // resume, does not append duplicates of albums already shown.
                fragment.albums.clear();
                for (int i = 0; i < dataArray.length(); i++)
                    fragment.albums.add(dataArray.getJSONObject(i));
                fragment.albumAdapter = new FacebookAlbumAdapter(fragment.getActivity(), fragment.albums);
                fragment.albumList.setAdapter(fragment.albumAdapter);
            } else
                Log.d(FacebookFragment.TAG, "getErrorCode : " + response.getError());

        } catch (Exception e) {
            dialog.cancel();
            e.printStackTrace();
        }

        dialog.cancel();

    }


}
