package com.syvitix.makemetall.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

 class MyPhotosCancelClickListener implements View.OnClickListener {

    final MyPhotosActivity activity;
    final MaterialDialog dialog;

    MyPhotosCancelClickListener(MyPhotosActivity myPhotosActivity, MaterialDialog dialog) {
        this.activity = myPhotosActivity;
        this.dialog = dialog;
    }

    /**
     * Cancel path: only dismiss() on dialog runs; saved files and the photo list stay as they are
     */
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
