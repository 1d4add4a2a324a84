/*
 * Back button handler for the Facebook album photo screen; a click runs the activity's
 * onBackPressed, the same path as the system back key.
 */
package com.syvitix.makemetall.activity;

import android.view.View;

 class FacebookAlbumBackClickListener implements View.OnClickListener {

  final FacebookAlbumPhotoActivity activity;

    FacebookAlbumBackClickListener(FacebookAlbumPhotoActivity facebookAlbumPhotoActivity) {
        this.activity = facebookAlbumPhotoActivity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
