/*
 * Handles a tap on an edited photo. If no interstitial ad is shown, it opens the photo full screen
 * right away. Otherwise it hands the same navigation to InterstitialAdListener, which runs it when
 * the ad closes.
 */
package com.syvitix.makemetall.gallery;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.activity.FullScreenImageActivity;
import com.syvitix.makemetall.activity.MainApplication;
import com.syvitix.makemetall.share.SharedState;

class EditedPhotoClickListener implements View.OnClickListener {
    final EditedPhotosAdapter adapter;
    final int position;


    EditedPhotoClickListener(EditedPhotosAdapter a,int p) {
        this.adapter=a;
        this.position=p;
    }

    @Override
    public void onClick(final View v) {
        Log.e("TAG", "normal click");
        // A false return means no ad was shown, so the full-screen viewer opens directly.
        if (!MainApplication.getInstance().showInterstitialAd()) {
            Intent intent = new Intent(this.adapter.context, FullScreenImageActivity.class);
            // The photo index goes through SharedState; the intent itself carries no extras.
            SharedState.selectedPosition = this.position;

            ((Activity)this.adapter.context).finish();
            this.adapter.context.startActivity(intent);
            ((Activity)this.adapter.context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            return;
        }
        // An ad is showing at this point. The listener repeats the navigation when the ad closes,
        // but only while MyPhotosActivity is visible.
        MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener(this));

    }
}
