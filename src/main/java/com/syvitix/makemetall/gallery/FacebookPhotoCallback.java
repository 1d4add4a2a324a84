/*
 * Receives the result of the album-cover Graph request started by FacebookAlbumAdapter and puts
 * the returned picture URL into that row's cover view.
 */
package com.syvitix.makemetall.gallery;

import android.net.Uri;
import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.syvitix.makemetall.share.SharedState;

import org.json.JSONObject;

class FacebookPhotoCallback implements GraphRequest.Callback {
    final FacebookAlbumAdapter adapter;
    final FacebookAlbumViewHolder holder;

    FacebookPhotoCallback(FacebookAlbumAdapter a,FacebookAlbumViewHolder h) {

        this.adapter=a;
        this.holder=h;

    }

    @Override
    public void onCompleted(GraphResponse response) {
        try {
            // If the response has no JSON or no data.url, the exception is caught and logged, and
            // the cover stays unset.
            JSONObject picture = response.getJSONObject();
            Log.e(FacebookAlbumAdapter.logTag, "photos JSONObject : " + response.toString());

            String photoUrl = picture.getJSONObject("data").getString("url");
            holder.coverImage.setImageURI(Uri.parse(photoUrl));

            // Reapplies the bind-time height of a third of the screen width once the picture is
            // set.
            holder.coverImage.getLayoutParams().height = SharedState.screenWidth / 3;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
