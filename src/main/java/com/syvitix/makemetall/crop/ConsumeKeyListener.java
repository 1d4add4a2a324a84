/*
 * Stops the back and search keys from dismissing the progress dialog: returning true marks those
 * key events as handled. Every other key returns false and keeps its default handling.
 */
package com.syvitix.makemetall.crop;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ConsumeKeyListener implements DialogInterface.OnKeyListener {
    final ProgressDialogFragment dialog;

    ConsumeKeyListener(ProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    // swallows the back and search keys
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_SEARCH:
                return true;
        }
        return false;
    }
}
