/*
 * View holder for one photo row. It keeps the adapter that created it and the name and image
 * views, which are looked up once at creation. PhotoAdapter hides the name view on every bind.
 */
package com.syvitix.makemetall.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitix.makemetall.R;

public class PhotoHolder extends RecyclerView.ViewHolder {

    final PhotoAdapter adapter;
    TextView nameView;

    ImageView imageView;

    public PhotoHolder(PhotoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.tv_album_name);
        imageView = (ImageView) itemView.findViewById(R.id.iv_album_image);
    }
}
