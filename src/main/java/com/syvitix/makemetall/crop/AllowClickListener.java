package com.syvitix.makemetall.crop;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/**
 * Handles the dialog's positive button by calling callback.proceed(). The dialog and the button index
 * are ignored.
 */
class AllowClickListener implements DialogInterface.OnClickListener {
    final CropFragment fragment;
    final PermissionRequest callback;
    AllowClickListener(CropFragment fragment, PermissionRequest callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.proceed();
    }
}
