/*
 * Handles the camera choice in a StretchActivity dialog. It closes the dialog, then either opens
 * the image picker at once or first requests the activity's needed permissions. pendingAction is
 * set to "camera" on both paths.
 */
package com.syvitix.makemetall.activity;

import android.app.Dialog;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.mvc.imagepicker.ImagePicker;

class CameraOptionClickListener implements View.OnClickListener {


    final StretchActivity activity;
    final Dialog dialog;

    CameraOptionClickListener(StretchActivity stretchActivity, Dialog dialog) {
        this.activity = stretchActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.cancel();
        if (this.activity.hasRequiredPermissions()) {
            this.activity.pendingAction = "camera";
            ImagePicker.pickImage(this.activity, "Select your image:");
            return;
        }
        // Without permissions the picker is not opened here; the request uses the activity's
        // permissionRequestCode, and Android delivers the result back to that activity.
        this.activity.pendingAction = "camera";
        ActivityCompat.requestPermissions(this.activity, this.activity.permissionsNeeded.toArray(new String[this.activity.permissionsNeeded.size()]), this.activity.permissionRequestCode);
    }
}
