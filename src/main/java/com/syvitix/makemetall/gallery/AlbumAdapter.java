/*
 * Feeds a RecyclerView with one row per phone album, each showing the album's cover and name.
 * onCreateViewHolder inflates an AlbumViewHolder and onBindViewHolder fills it. Each row's tap
 * goes to an AlbumItemClickListener, which reads this adapter's albums, context and imagePaths
 * fields directly.
 */
package com.syvitix.makemetall.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.model.Album;
import com.syvitix.makemetall.share.SharedState;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AlbumAdapter extends RecyclerView.Adapter {

    Context context;

    List<Album> albums = new ArrayList<>();

    private DisplayImageOptions displayOptions;

    /**
     * Scratch list that AlbumItemClickListener refills with the tapped album's image paths on
     * every click, then hands to the next screen.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    public AlbumAdapter(Context context, Vector<Album> albums) {
        this.context = context;
        // The caller's Vector replaces the empty default list by reference, so later changes to it
        // are what getItemCount and binding see.
        this.albums = albums;
        // Covers are cached in memory and on disk and show a progress drawable while loading. They
        // decode as RGB_565, two bytes per pixel instead of four.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.progress_animation)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    public AlbumViewHolder createAlbumHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false);
        AlbumViewHolder holder = new AlbumViewHolder(this,itemView);
        return holder;
    }

    public void bindAlbumHolder(final AlbumViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        ImageLoader.getInstance().displayImage("file:///" + this.albums.get(position).getCoverPath(), holder.albumImage, this.displayOptions);
        // Row image height is a fifth of the screen height kept in SharedState; for example, 1920
        // px gives 384 px.
        holder.albumImage.getLayoutParams().height = SharedState.screenHeight/5;
        holder.albumName.setText(this.albums.get(position).getName());
        // The listener captures the position at bind time and looks the album up again when
        // tapped.
        holder.itemView.setOnClickListener(new AlbumItemClickListener(AlbumAdapter.this,position));


    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAlbumHolder((AlbumViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumHolder(parent, viewType);
    }
}
