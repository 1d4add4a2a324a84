package com.syvitix.makemetall.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the photo grid adapters whose holders extend PhotoListViewHolder.
 */
public abstract class PhotoListAdapter extends RecyclerView.Adapter {
}
