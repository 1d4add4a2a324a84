package com.syvitix.makemetall.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the holders that a PhotoListAdapter creates.
 */
public class PhotoListViewHolder extends RecyclerView.ViewHolder {

    public PhotoListViewHolder(PhotoListAdapter adapter, View itemView) {
        super(itemView);
    }
}
