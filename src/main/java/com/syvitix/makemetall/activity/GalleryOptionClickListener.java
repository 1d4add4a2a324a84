/*
 * Handles the gallery choice in a StretchActivity dialog. It closes the dialog and, when
 * permissions are granted, opens GalleryActivity with a slide transition; otherwise it requests
 * the activity's needed permissions. pendingAction is set to "gallery" on both paths.
 */
package com.syvitix.makemetall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.syvitix.makemetall.R;

 class GalleryOptionClickListener implements View.OnClickListener {

    final StretchActivity activity;
    final Dialog dialog;

    GalleryOptionClickListener(StretchActivity stretchActivity, Dialog dialog) {
        this.activity = stretchActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Intent intent;
        this.dialog.cancel();
        if (this.activity.hasRequiredPermissions()) {
            this.activity.pendingAction = "gallery";
            intent = new Intent(this.activity, GalleryActivity.class);
            this.activity.startActivity(intent);
            // overridePendingTransition must follow startActivity to apply to that transition.
            this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            return;
        }
        // The gallery is not opened here when permissions are missing; only the request is made.
        this.activity.pendingAction = "gallery";
        ActivityCompat.requestPermissions(this.activity, this.activity.permissionsNeeded.toArray(new String[this.activity.permissionsNeeded.size()]), this.activity.permissionRequestCode);
    }
}
