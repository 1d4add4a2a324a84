/*
 * Closes the progress dialog when the crop view finishes saving the cropped image, whether the
 * save succeeded or failed. The saved URI is not used further.
 */
package com.syvitix.makemetall.crop;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.SaveCallback;

class SaveResultListener implements SaveCallback {
    final CropFragment fragment;

    SaveResultListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        fragment.hideProgress();
    }

    @Override
    public void onSuccess(Uri uri) {
        fragment.hideProgress();
    }
}
