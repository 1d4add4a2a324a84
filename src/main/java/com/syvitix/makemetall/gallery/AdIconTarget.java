package com.syvitix.makemetall.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.g.a.d;
import com.bumptech.glide.g.b.c_2;
import com.syvitix.makemetall.R;

class AdIconTarget extends c_2<Bitmap> {

    final AdAdapter adapter;
    final AdViewHolder holder;

    AdIconTarget(AdAdapter adapter, AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The icon is made square, sizePx on both sides, before the bitmap is set. The spinner hides
     * and the name shows only once a bitmap arrives.
     */
    @Override
    public void a(Bitmap resource, d<? super Bitmap> glideAnimation) {
        Log.e("bmp size", " Height => " + resource.getHeight() + " Width => " + resource.getWidth());

        int sizePx = (int) adapter.toPixels(
                adapter.context,
                adapter.context.getResources().getDimension(R.dimen.ad_icon_size));
        holder.adImage.getLayoutParams().height = sizePx;
        holder.adImage.getLayoutParams().width = sizePx;
        holder.adImage.setImageBitmap(resource);
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.appName.setVisibility(View.VISIBLE);
    }

    /**
     * On failure only the base handling runs, so the spinner stays visible.
     */
    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }
}
