package com.syvitix.makemetall.crop;

import android.content.DialogInterface;

/**
 * Handles the dialog's positive button by calling callback.a(). The dialog and the button index
 * are ignored.
 */
class AllowClickListener implements DialogInterface.OnClickListener {
    final CropFragment fragment;
    final c.a.a_2 callback;
    AllowClickListener(CropFragment fragment, c.a.a_2 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.a();
    }
}
