/*
 * Pull-to-refresh handler for the Facebook album photo screen. It hides the spinner at once and
 * reloads the album's photos when an album id is set.
 */
package com.syvitix.makemetall.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

 class FacebookAlbumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FacebookAlbumPhotoActivity activity;

    FacebookAlbumRefreshListener(FacebookAlbumPhotoActivity facebookAlbumPhotoActivity) {
        this.activity = facebookAlbumPhotoActivity;
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off before loading starts, so it does not stay shown while photos
        // load.
        this.activity.swipeRefreshLayout.setRefreshing(false);
        // albumId must be non-null here; an empty id only logs an error.
        if (this.activity.albumId.length() > 0) {
            this.activity.loadAlbumPhotos(this.activity.albumId);
        } else {
            Log.e(FacebookAlbumPhotoActivity.TAG, "else   loadAlbumPhotos ");
        }
        Log.d("Swipe", "Refreshing Number");
    }
}
