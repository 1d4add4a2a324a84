/*
 * Holds one Facebook album row's name label and its cover, a Fresco SimpleDraweeView that loads
 * from a URI. FacebookPhotoCallback sets that URI on this holder once the cover's Graph request
 * returns.
 */
package com.syvitix.makemetall.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitix.makemetall.R;

public class FacebookAlbumViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView coverImage;
    TextView albumName;
    final FacebookAlbumAdapter adapter;


    public FacebookAlbumViewHolder(FacebookAlbumAdapter a,View itemView) {
        super(itemView);
        this.adapter=a;
        coverImage=(SimpleDraweeView) itemView.findViewById(R.id.iv_album_img);
        albumName=(TextView) itemView.findViewById(R.id.tv_name_album);

    }
}
