package com.syvitix.makemetall.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener of the gallery: the banner shows once an ad has loaded and is hidden when none
 * can be loaded.
 */
class GalleryAdListener extends AdListener {

    final GalleryActivity activity;

    GalleryAdListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.activity.adView.setVisibility(View.GONE);
    }
}
