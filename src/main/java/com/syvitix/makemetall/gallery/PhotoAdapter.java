/*
 * RecyclerView adapter over a list of local image file paths. Each row loads its file through
 * Universal Image Loader with memory and disk caching. It sets the image height to a fifth of the
 * shared screen height and attaches a PhotoClickListener for its position. The Activity is kept so
 * the click path can start the crop screen and finish this one.
 */
package com.syvitix.makemetall.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.share.SharedState;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {

    Activity activity;
    List<String> paths = new ArrayList<>();
    private DisplayImageOptions options;

    public PhotoAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
        // RGB_565 uses two bytes per pixel instead of four, which halves the memory of cached
        // thumbnails. The progress animation shows until each image loads.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.progress_animation)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public PhotoHolder inflateHolder(ViewGroup parent, int viewType) {
        LayoutInflater i = LayoutInflater.from(parent.getContext());
        View v = i.inflate(R.layout.item_phone_photo, parent, false);
        return new PhotoHolder(this, v);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final PhotoHolder holder, final int position) {
        holder.setIsRecyclable(true);
        holder.nameView.setVisibility(View.GONE);

        ImageLoader.getInstance().displayImage("file:///" + paths.get(position), holder.imageView, options);

        // SharedState.screenHeight must be set before binding. For example, a screen height of
        // 1920 gives images 384 px tall.
        holder.imageView.getLayoutParams().height = SharedState.screenHeight / 5;
        holder.itemView.setOnClickListener(new PhotoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
