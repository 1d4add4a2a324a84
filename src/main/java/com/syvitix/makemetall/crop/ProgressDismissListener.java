package com.syvitix.makemetall.crop;

/**
 * Both callbacks hide the progress dialog, so it closes whichever one the crop view invokes.
 */
class ProgressDismissListener implements com.isseiaoki.simplecropview.b.c_2 {
    final CropFragment fragment;

    ProgressDismissListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.hideProgress();
    }

    @Override
    public void b() {
        fragment.hideProgress();
    }
}
