/*
 * Click handler in MainActivity that opens the image chooser when checkPermissions passes, and
 * otherwise requests the activity's permissionsNeeded list under its permissionRequestCode.
 */
package com.syvitix.makemetall.activity;

import android.support.v4.app.ActivityCompat;
import android.view.View;

 class MainPermissionClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainPermissionClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(View view) {
        if (this.activity.checkPermissions()) {
            this.activity.openImageChooser();
        } else {
            // This click does not open the chooser; once checkPermissions passes, a later click
            // does.
            ActivityCompat.requestPermissions(this.activity, this.activity.permissionsNeeded.toArray(new String[this.activity.permissionsNeeded.size()]), this.activity.permissionRequestCode);
        }
    }
}
