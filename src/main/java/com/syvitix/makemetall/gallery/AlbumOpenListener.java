/*
 * Opens the photo screen of a Facebook album when its cover is tapped. It passes the album's id
 * and name, read from the Graph JSON object captured at bind time, as intent extras.
 */
package com.syvitix.makemetall.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.activity.FacebookAlbumPhotoActivity;

import org.json.JSONObject;

class AlbumOpenListener implements View.OnClickListener {
    final FacebookAlbumAdapter adapter;
    final JSONObject album;

    AlbumOpenListener(FacebookAlbumAdapter a, JSONObject j) {
        this.adapter=a;
        this.album=j;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(this.adapter.context, FacebookAlbumPhotoActivity.class);
            // getString throws if the key is missing; the catch then only logs it, and no screen
            // opens.
            intent.putExtra("album_id", album.getString("id") + "");
            intent.putExtra("album_name", album.getString("name") + "");
            this.adapter.context.startActivity(intent);
            ((Activity)this.adapter.context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
