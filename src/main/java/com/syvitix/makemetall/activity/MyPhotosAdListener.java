package com.syvitix.makemetall.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener of My Photos: the banner shows once an ad has loaded and is hidden when none
 * can be loaded.
 */
class MyPhotosAdListener extends AdListener {

    final MyPhotosActivity activity;

    MyPhotosAdListener(MyPhotosActivity myPhotosActivity) {
        this.activity = myPhotosActivity;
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
