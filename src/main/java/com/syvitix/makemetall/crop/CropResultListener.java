package com.syvitix.makemetall.crop;

import android.graphics.Bitmap;
import android.util.Log;

import com.syvitix.makemetall.activity.CropImageActivity;

/**
 * Hides progress before handing the bitmap to the host. The cast requires the host to be
 * CropImageActivity.
 */
class CropResultListener implements com.isseiaoki.simplecropview.b.b_2 {
    final CropFragment fragment;

    CropResultListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Bitmap bitmap) {
        Log.e("TAG","mCropCallback:==>"+bitmap);
        fragment.hideProgress();
        ((CropImageActivity) fragment.getActivity()).onImageCropped(bitmap);
    }
}
