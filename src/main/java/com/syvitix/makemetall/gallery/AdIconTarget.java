/*
 * Glide target that receives an ad icon bitmap for one AdViewHolder. It sizes the icon view to a
 * square of the ad_icon_size dimension, shows the bitmap, hides the row's progress bar and makes
 * the app name visible. A failed load runs only the base handling, so the progress bar and name
 * are left as they were.
 */
package com.syvitix.makemetall.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.syvitix.makemetall.R;

class AdIconTarget extends SimpleTarget<Bitmap> {

    final AdAdapter adapter;
    final AdViewHolder holder;

    AdIconTarget(AdAdapter adapter, AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        Log.e("bmp size", " Height => " + resource.getHeight() + " Width => " + resource.getWidth());

        // getDimension already returns pixels for the current density, and the cast truncates any
        // fraction; for example, 37 dp at density 1.5 gives 55.5, stored as 55.
        int sizePx = (int) adapter.context.getResources().getDimension(R.dimen.ad_icon_size);
        holder.adImage.getLayoutParams().height = sizePx;
        holder.adImage.getLayoutParams().width = sizePx;
        holder.adImage.setImageBitmap(resource);
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.appName.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
}
