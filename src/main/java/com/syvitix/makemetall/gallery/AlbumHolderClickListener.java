/*
 * Makes a tap on a Facebook album's name act as a tap on its cover, so both routes open the album
 * through the cover's AlbumOpenListener.
 */
package com.syvitix.makemetall.gallery;

import android.view.View;

class AlbumHolderClickListener implements View.OnClickListener {
    final FacebookAlbumAdapter adapter;
    final FacebookAlbumViewHolder holder;

    AlbumHolderClickListener(FacebookAlbumAdapter a, FacebookAlbumViewHolder h) {
        this.adapter=a;
        this.holder=h;
    }

    @Override
    public void onClick(View v) {
        holder.coverImage.performClick();
    }
}
