/*
 * Holds the splash activity and one of its dialogs, so that a tap can close that dialog and hand a
 * web link to whatever app handles VIEW intents.
 */
package com.syvitix.makemetall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

 class SplashHomeLinkListener implements View.OnClickListener {

    final Dialog dialog;
    final SplashHomeActivity activity;

    SplashHomeLinkListener(SplashHomeActivity splashHomeActivity, Dialog dialog) {
        this.activity = splashHomeActivity;
        this.dialog = dialog;
    }

    /**
     * Closes the exit dialog and opens SplashHomeActivity.defaultUrl
     */
    public void onClick(View view) {
        this.dialog.dismiss();
        // If no installed app handles the link, startActivity throws ActivityNotFoundException.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashHomeActivity.defaultUrl)));
    }
}
