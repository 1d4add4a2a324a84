package com.syvitix.makemetall.crop;

import android.content.DialogInterface;

/**
 * Handles the dialog's negative button by calling callback.cancel(). The dialog and the button index
 * are ignored.
 */
class DenyClickListener implements DialogInterface.OnClickListener {
    final CropFragment fragment;
    final permissions.dispatcher.PermissionRequest callback;

    DenyClickListener(CropFragment fragment, permissions.dispatcher.PermissionRequest callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.cancel();
    }
}
