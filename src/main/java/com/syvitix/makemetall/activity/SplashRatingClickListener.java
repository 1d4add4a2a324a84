/*
 * Holds the splash activity and its exit dialog, so that a tap on the rating option can close the
 * dialog and send a VIEW intent for ShareConstants.APP_LINK.
 */
package com.syvitix.makemetall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvitix.makemetall.share.ShareConstants;

 class SplashRatingClickListener implements View.OnClickListener {

    final Dialog dialog;
    final SplashHomeActivity activity;

    SplashRatingClickListener(SplashHomeActivity splashHomeActivity, Dialog dialog) {
        this.activity = splashHomeActivity;
        this.dialog = dialog;
    }

    /**
     * Closes the exit dialog and opens this app's store page to rate it
     */
    public void onClick(View view) {
        this.dialog.dismiss();
        // The link is parsed as it stands; the app that handles VIEW for it decides what opens,
        // and startActivity throws if none does.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ShareConstants.APP_LINK)));
    }
}
