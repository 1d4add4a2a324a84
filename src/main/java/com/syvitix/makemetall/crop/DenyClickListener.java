package com.syvitix.makemetall.crop;

import android.content.DialogInterface;

/**
 * Handles the dialog's negative button by calling callback.b(). The dialog and the button index
 * are ignored.
 */
class DenyClickListener implements DialogInterface.OnClickListener {
    final CropFragment fragment;
    final c.a.a_2 callback;

    DenyClickListener(CropFragment fragment, c.a.a_2 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.b();
    }
}
