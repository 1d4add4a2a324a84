/*
 * Sends the Facebook photo chosen in FacebookPhotoAdapter to cropping. It finishes the gallery,
 * stores the widest image's URL in SharedState as the selected image, starts CropImageActivity and
 * finishes the album photo activity.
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

class PhotoPickListener implements View.OnClickListener {

    final FacebookPhotoAdapter adapter;
    final String imageUrl;

    PhotoPickListener(FacebookPhotoAdapter a,String i) {

        this.adapter=a;
        this.imageUrl=i;
    }

    @Override
    public void onClick(View v) {
        try {
            // If this throws, the catch logs it and none of the steps below run.
            GalleryActivity.getInstance().finish();
            Intent intent = new Intent(this.adapter.activity, CropImageActivity.class);
            Log.e("TAG", "Facebook =>" + imageUrl);
            // CropImageActivity gets the image through SharedState; the intent carries no extras.
            SharedState.selectedImageUri = Uri.parse(imageUrl);
            this.adapter.activity.startActivity(intent);
            this.adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            // Finishing the album photo activity means the crop screen does not return to it.
            this.adapter.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
