/*
 * Closes the progress dialog when the crop view finishes loading an image. Success and error both
 * call hideProgress, so a failed load never leaves the dialog showing.
 */
package com.syvitix.makemetall.crop;

import com.isseiaoki.simplecropview.callback.LoadCallback;

class ProgressDismissListener implements LoadCallback {
    final CropFragment fragment;

    ProgressDismissListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.hideProgress();
    }

    @Override
    public void onError() {
        fragment.hideProgress();
    }
}
