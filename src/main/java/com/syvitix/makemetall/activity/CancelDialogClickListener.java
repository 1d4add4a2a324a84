package com.syvitix.makemetall.activity;

import android.view.View;

import b.a.a.a_2;

class CancelDialogClickListener implements View.OnClickListener {


    final FullScreenImageActivity activity;
    final a_2 dialog;

     CancelDialogClickListener(FullScreenImageActivity fullScreenImageActivity, a_2 onUpdateSuccess) {
        this.activity = fullScreenImageActivity;
        this.dialog = onUpdateSuccess;
    }

    /**
     * Cancel button of the delete dialog: only b() on dialog runs, and the files and pager stay as
     * they are
     */
    public void onClick(View view) {
        this.dialog.b();
    }
}
