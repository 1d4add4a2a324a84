package com.syvitix.makemetall.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class CancelDialogClickListener implements View.OnClickListener {


    final FullScreenImageActivity activity;
    final MaterialDialog dialog;

     CancelDialogClickListener(FullScreenImageActivity fullScreenImageActivity, MaterialDialog dialog) {
        this.activity = fullScreenImageActivity;
        this.dialog = dialog;
    }

    /**
     * Cancel button of the delete dialog: only dismiss() on dialog runs, and the files and pager stay as
     * they are
     */
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
