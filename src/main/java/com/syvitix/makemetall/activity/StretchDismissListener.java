/*
 * When its dialog is dismissed, StretchActivity's selectionTab is selected again, which fires the
 * tab listener's selection or reselection callback.
 */
package com.syvitix.makemetall.activity;

import android.content.DialogInterface;

 class StretchDismissListener implements DialogInterface.OnDismissListener {


    final StretchActivity activity;

    StretchDismissListener(StretchActivity stretchActivity) {
        this.activity = stretchActivity;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.selectionTab.select();
    }
}
