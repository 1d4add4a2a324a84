/*
 * Positive action of an exit confirmation dialog: it cancels the dialog, then finishes the
 * activity held by the ExitConfirmationDialog object.
 */
package com.syvitix.makemetall.activity;

import android.content.DialogInterface;

 class ExitConfirmClickListener implements DialogInterface.OnClickListener {

    final ExitConfirmationDialog dialogHolder;

    ExitConfirmClickListener(ExitConfirmationDialog exitConfirmationDialog) {
        this.dialogHolder = exitConfirmationDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.dialogHolder.activity.finish();
    }
}
