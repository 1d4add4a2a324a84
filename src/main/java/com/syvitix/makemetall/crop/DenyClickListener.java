package com.syvitix.makemetall.crop;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/**
 * Handles the dialog's negative button by calling callback.cancel(). The dialog and the button index
 * are ignored.
 */
class DenyClickListener implements DialogInterface.OnClickListener {
    final CropFragment fragment;
    final PermissionRequest callback;

    DenyClickListener(CropFragment fragment, PermissionRequest callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.cancel();
    }
}
