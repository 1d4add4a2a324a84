package com.syvitix.makemetall.activity;

import android.view.View;

import b.a.a.a_2;

 class MyPhotosCancelClickListener implements View.OnClickListener {

    final MyPhotosActivity activity;
    final a_2 dialog;

    MyPhotosCancelClickListener(MyPhotosActivity myPhotosActivity, a_2 onUpdateSuccess) {
        this.activity = myPhotosActivity;
        this.dialog = onUpdateSuccess;
    }

    /**
     * Cancel path: only b() on dialog runs; saved files and the photo list stay as they are
     */
    public void onClick(View view) {
        this.dialog.b();
    }
}
