/*
 * Passes the bitmap that Glide decodes for the crop screen to the fragment's crop view. Only
 * onResourceReady is overridden, so nothing happens when loading fails.
 */
package com.syvitix.makemetall.crop;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class CropBitmapTarget extends SimpleTarget<Bitmap> {
    final CropFragment fragment;

    CropBitmapTarget(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        fragment.cropView.setImageBitmap(resource);
    }
}
