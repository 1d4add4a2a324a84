/*
 * Sends a tapped Instagram photo to the crop screen. It stores the standard_resolution URL in
 * SharedState as the selected image, starts CropImageActivity and finishes both the gallery and
 * the current activity.
 */
package com.syvitix.makemetall.gallery;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.activity.CropImageActivity;
import com.syvitix.makemetall.activity.GalleryActivity;
import com.syvitix.makemetall.share.SharedState;

import org.json.JSONException;

class InstagramClickListener implements View.OnClickListener {
    final InstagramAdapter adapter;
    final int position;

    InstagramClickListener(InstagramAdapter a,int p) {
        this.adapter=a;
        this.position=p;
    }

    @Override
    public void onClick(View v) {
        try {
            // A missing standard_resolution or url throws here, before any state changes, and the
            // catch only logs it.
            Log.e("TAG", "Instagram :" + Uri.parse(adapter.photos.get(position).getJSONObject("standard_resolution").getString("url")));
            // The image goes through SharedState, not the intent, which carries no extras.
            SharedState.selectedImageUri = Uri.parse(this.adapter.photos.get(position).getJSONObject("standard_resolution").getString("url"));
            Intent instagramCropIntent = new Intent(this.adapter.activity, CropImageActivity.class);
            this.adapter.activity.startActivity(instagramCropIntent);
            this.adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            // Both the gallery and this activity are finished, so neither remains behind the crop
            // screen.
            GalleryActivity.getInstance().finish();
            this.adapter.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
