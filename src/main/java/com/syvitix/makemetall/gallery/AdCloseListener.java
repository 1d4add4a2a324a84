/*
 * Ad listener that PhotoClickListener attaches after an interstitial is shown; it runs the
 * deferred photo selection when the ad closes. It drops the application's current interstitial and
 * request and loads a new one. It then finishes the gallery activity, stores the tapped photo's
 * file URI in SharedState, opens CropImageActivity with a slide transition and finishes the
 * hosting activity.
 */
package com.syvitix.makemetall.gallery;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.activity.AlbumImagesActivity;
import com.syvitix.makemetall.activity.CropImageActivity;
import com.syvitix.makemetall.activity.GalleryActivity;
import com.syvitix.makemetall.activity.MainApplication;
import com.syvitix.makemetall.share.SharedState;

class AdCloseListener extends AdListener {

    final PhotoClickListener clickListener;

    AdCloseListener(PhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        // Nothing happens unless AlbumImagesActivity reports itself active, so a close that
        // arrives after that screen is gone starts no crop screen.
        if (AlbumImagesActivity.isActive) {
            // Detaching this listener before discarding the ad keeps it from firing again for the
            // old ad. The fresh load leaves an ad ready for the next tap.
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().adRequest = null;
            MainApplication.getInstance().loadInterstitialAd();

            // do on close tasks
            GalleryActivity.getInstance().finish();
            Intent i = new Intent(clickListener.adapter.activity, CropImageActivity.class);
            Log.e("TAG", "al_album.get(position) :" + clickListener.adapter.paths.get(clickListener.position));

            SharedState.selectedImageUri = Uri.parse("file:///" + clickListener.adapter.paths.get(clickListener.position));

            clickListener.adapter.activity.startActivity(i);
            clickListener.adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            clickListener.adapter.activity.finish();

            Log.e("TAG", "al_album.get(position)==>" + clickListener.adapter.paths.get(clickListener.position));
        }
    }
}
