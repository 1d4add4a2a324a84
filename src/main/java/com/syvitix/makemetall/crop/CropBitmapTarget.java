package com.syvitix.makemetall.crop;

import android.graphics.Bitmap;

/**
 * Puts the loaded bitmap into the fragment's crop view. onViewCreated binds cropView before
 * starting the load.
 */
class CropBitmapTarget extends com.bumptech.glide.g.b.c_2<Bitmap> {
    final CropFragment fragment;

    CropBitmapTarget(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Bitmap resource, com.bumptech.glide.g.a.d<? super Bitmap> transition) {
        fragment.cropView.setImageBitmap(resource);
    }
}
