/*
 * Holds the single thumbnail view of one edited-photo row, together with the EditedPhotosAdapter
 * that created it.
 */
package com.syvitix.makemetall.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.makemetall.R;

public class EditedPhotoViewHolder extends RecyclerView.ViewHolder {
    ImageView photoImage;
    final EditedPhotosAdapter adapter;

    public EditedPhotoViewHolder(EditedPhotosAdapter a,View itemView) {
        super(itemView);
        this.adapter=a;
        photoImage=(ImageView)itemView.findViewById(R.id.iv_edited_image);
    }

}
