/*
 * Holds the Fresco image view of one Facebook photo row. The adapter goes to the
 * PhotoListViewHolder base and is also kept here typed as FacebookPhotoAdapter.
 */
package com.syvitix.makemetall.gallery;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.recycler.PhotoListViewHolder;

public class FacebookPhotoViewHolder extends PhotoListViewHolder {
    SimpleDraweeView photoImage;
    final FacebookPhotoAdapter adapter;

    public FacebookPhotoViewHolder(FacebookPhotoAdapter a,View itemView) {
        super(a,itemView);
        this.adapter=a;
        photoImage=(SimpleDraweeView) itemView.findViewById(R.id.iv_album_img);

    }
}
