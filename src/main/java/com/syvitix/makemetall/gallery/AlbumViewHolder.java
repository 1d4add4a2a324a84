/*
 * Caches the cover image and name label of one phone-album row from the inflated item_phone_photo
 * layout. AlbumAdapter can then fill them on each bind without looking them up again.
 */
package com.syvitix.makemetall.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitix.makemetall.R;

public class AlbumViewHolder extends RecyclerView.ViewHolder {
    ImageView albumImage;
    TextView albumName;
    final AlbumAdapter adapter;

    public AlbumViewHolder(AlbumAdapter a,View itemView) {
        super(itemView);
        this.adapter=a;
        albumName=(TextView)itemView.findViewById(R.id.tv_album_name);
        albumImage=(ImageView)itemView.findViewById(R.id.iv_album_image);

    }
}
