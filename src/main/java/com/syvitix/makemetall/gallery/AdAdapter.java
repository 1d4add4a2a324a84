/*
 * RecyclerView adapter that shows a list of AdItem entries. Each row holds the app's name and an
 * icon that Glide loads into AdIconTarget, which sizes and reveals the icon once the bitmap
 * arrives. Tapping the icon opens the item's link through AdClickListener. Row height comes from
 * the saved "item_size" preference, or from a fifth of the screen height when that preference
 * reads 0.
 */
package com.syvitix.makemetall.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.model.AdItem;
import com.syvitix.makemetall.share.Preferences;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends RecyclerView.Adapter<AdViewHolder> {
    Context context;
    List<AdItem> items = new ArrayList<>();

    public AdAdapter(Context context, List<AdItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Converts density-independent pixels to pixels by scaling with densityDpi over the default
     * density of 160. For example, 48 dip on a 480 dpi screen gives 48 × 3 = 144 px.
     */
    float toPixels(Context c, float dip) {
        return dip * ((float) c.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public AdViewHolder inflateHolder(ViewGroup parent, int viewType) {
        LayoutInflater i = LayoutInflater.from(parent.getContext());
        View v = i.inflate(R.layout.splash_row_ad_data, parent, false);
        return new AdViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(AdViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final AdViewHolder holder, final int position) {
        // Rows are marked non-recyclable, so an icon load that finishes late cannot paint into a
        // holder already reused for another position.
        holder.setIsRecyclable(false);
        int itemSize = Preferences.getInt(context, "item_size");

        // When the preference reads 0, the row takes 20% of the screen height; for example, a
        // screen 1920 px tall gives 384 px.
        if (itemSize == 0) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int height = (int) (displayMetrics.heightPixels * 0.2);
            holder.itemView.getLayoutParams().height = height;
            Log.e("height", "" + height);
        } else {
            holder.itemView.getLayoutParams().height = itemSize;
            Log.e("itemHeight", "" + itemSize);
        }

        holder.appName.setText(items.get(position).getAppName());

        Glide
                .with(context)
                .load(items.get(position).getIconUrl())
                .asBitmap()
                .into(new AdIconTarget(this, holder));

        // The listener captures this bind's position, which stays valid because the holder is
        // never recycled.
        holder.adImage.setOnClickListener(new AdClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
