/*
 * Waits for the interstitial shown after an edited-photo tap to close. If MyPhotosActivity is
 * still visible, it clears and reloads the application's ad and opens the tapped photo full
 * screen. That repeats the navigation EditedPhotoClickListener does when no ad is shown.
 */
package com.syvitix.makemetall.gallery;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.activity.FullScreenImageActivity;
import com.syvitix.makemetall.activity.MainApplication;
import com.syvitix.makemetall.activity.MyPhotosActivity;
import com.syvitix.makemetall.share.SharedState;

class InterstitialAdListener extends AdListener {
    final EditedPhotoClickListener clickListener;

    InterstitialAdListener (EditedPhotoClickListener h){
        this.clickListener=h;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int arg0) {
        super.onAdFailedToLoad(arg0);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // When MyPhotosActivity is not visible, closing the ad does nothing more, not even a
        // reload.
        if (MyPhotosActivity.isVisible) {
            // Detaches this listener and drops the used ad and its request before asking
            // MainApplication to load the next one.
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().adRequest = null;
            MainApplication.getInstance().loadInterstitialAd();
            Intent intent = new Intent(this.clickListener.adapter.context, FullScreenImageActivity.class);
            // The position captured by the original click listener selects the photo through
            // SharedState.
            SharedState.selectedPosition = this.clickListener.position;
            ((Activity) this.clickListener.adapter.context).finish();
            this.clickListener.adapter.context.startActivity(intent);
            ((Activity) this.clickListener.adapter.context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
