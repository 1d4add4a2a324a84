package com.syvitix.makemetall.activity;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.syvitix.makemetall.R;

/**
 * Asks before leaving: the positive button (ExitConfirmClickListener) finishes activity, the
 * negative one only closes the dialog
 */
class ExitConfirmationDialog {

    final Activity activity;

    ExitConfirmationDialog(Activity activity) {
        this.activity = activity;
    }

    void show() {
        new AlertDialog.Builder(this.activity)
                .setPositiveButton(R.string.exit_yes, new ExitConfirmClickListener(this))
                .setNegativeButton(R.string.exit_no, null)
                .setCancelable(false)
                .setMessage(R.string.exit_message)
                .show();
    }
}
