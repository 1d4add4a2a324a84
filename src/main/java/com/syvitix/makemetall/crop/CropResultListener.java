package com.syvitix.makemetall.crop;

import android.graphics.Bitmap;
import android.util.Log;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.syvitix.makemetall.activity.CropImageActivity;

/**
 * Hides progress before handing the bitmap to the host. The cast requires the host to be
 * CropImageActivity.
 */
class CropResultListener implements CropCallback {
    final CropFragment fragment;

    CropResultListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        Log.e("TAG","mCropCallback:==>"+bitmap);
        fragment.hideProgress();
        // A crop that finishes after the fragment was detached has no host to hand it to.
        if (fragment.getActivity() != null)
            ((CropImageActivity) fragment.getActivity()).onImageCropped(bitmap);
    }
}
