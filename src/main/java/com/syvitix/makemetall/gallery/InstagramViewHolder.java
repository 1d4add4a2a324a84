/*
 * Holds the image and label of an Instagram photo row. It reads the album-row ids because
 * InstagramAdapter inflates the same item_phone_photo layout, and the label is hidden on bind.
 */
package com.syvitix.makemetall.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitix.makemetall.R;

public class InstagramViewHolder extends RecyclerView.ViewHolder {
    ImageView photoImage;
    TextView photoName;
    final InstagramAdapter adapter;

    public InstagramViewHolder(InstagramAdapter a,View itemView) {
        super(itemView);
        this.adapter=a;
        photoImage=(ImageView) itemView.findViewById(R.id.iv_album_image);
        photoName=(TextView) itemView.findViewById(R.id.tv_album_name);
    }
}
