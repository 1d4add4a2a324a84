/*
 * Click handler for one photo row that either opens the crop screen at once or waits until an
 * interstitial ad closes. Opening means finishing the gallery activity and putting the photo's
 * file URI in SharedState.selectedImageUri. It then starts CropImageActivity with a slide
 * transition and finishes the adapter's activity.
 */
package com.syvitix.makemetall.gallery;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.activity.CropImageActivity;
import com.syvitix.makemetall.activity.GalleryActivity;
import com.syvitix.makemetall.activity.MainApplication;
import com.syvitix.makemetall.share.SharedState;

class PhotoClickListener implements View.OnClickListener {

    final PhotoAdapter adapter;
    final int position;

    PhotoClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * When showInterstitialAd() returns false the crop screen opens at once. Otherwise an
     * AdCloseListener is attached, and it repeats the same steps in its onAdClosed(), so keep the two in
     * step.
     */
    @Override
    public void onClick(View v) {
        if (!MainApplication.getInstance().showInterstitialAd()) {
            GalleryActivity.getInstance().finish();

            Intent i = new Intent(adapter.activity, CropImageActivity.class);
            Log.e("TAG", "al_album.get(position) :" + adapter.paths.get(position));

            // The intent carries no extras; the selected photo travels only through this static
            // field.
            SharedState.selectedImageUri = Uri.parse("file:///" + adapter.paths.get(position));

            adapter.activity.startActivity(i);

            adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            adapter.activity.finish();

            Log.e("TAG", "al_album.get(position)==>" + adapter.paths.get(position));
        } else
            MainApplication.getInstance().interstitialAd.setAdListener(new AdCloseListener(this));
    }
}
