/*
 * Lists a user's Facebook albums in a RecyclerView from Graph API JSON objects. Each bind shows
 * the album name and starts an asynchronous Graph request for the cover picture, which
 * FacebookPhotoCallback writes into the holder when it returns. It also wires cover taps to
 * AlbumOpenListener and name taps to AlbumHolderClickListener, which just clicks the cover.
 */
package com.syvitix.makemetall.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.share.SharedState;

import java.util.List;

import org.json.JSONObject;

public class FacebookAlbumAdapter extends RecyclerView.Adapter {
    private List<JSONObject> albums;
    Context context;
    /**
     * Log tag shared with FacebookPhotoCallback.
     */
    static final String logTag = FacebookAlbumAdapter.class.getSimpleName();

    public FacebookAlbumAdapter(Context context ,List<JSONObject> albums) {
        this.context=context;
        this.albums = albums;
    }

    public FacebookAlbumViewHolder createAlbumHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facebook_album, parent, false);
        FacebookAlbumViewHolder holder = new FacebookAlbumViewHolder(this, itemView);
        return holder;
    }

    public void bindAlbumHolder(final FacebookAlbumViewHolder holder, int position) {
        try {
            holder.setIsRecyclable(false);
            final JSONObject album = this.albums.get(position);
            // Cover height is a third of the screen width from SharedState; for example, 1080 px
            // gives 360 px.
            holder.coverImage.getLayoutParams().height = SharedState.screenWidth / 3;
            // If picture.data.url is missing, the exception thrown here skips the rest of the
            // bind, so the row gets no name, no cover request and no listeners.
            String imageUrl = album.getJSONObject("picture").getJSONObject("data").getString("url");
            holder.albumName.setText(album.getString("name") + "");
            AccessToken accessToken = AccessToken.getCurrentAccessToken();

            // redirect=false makes the Graph API answer with JSON holding the picture's URL
            // instead of redirecting to the image, and the callback reads data.url from it.
            GraphRequest request = new GraphRequest(accessToken, "/" + album.getString("id") + "/picture?redirect=false",
                    null, HttpMethod.GET, new FacebookPhotoCallback(FacebookAlbumAdapter.this,holder));
            request.executeAsync();
            holder.coverImage.setOnClickListener(new AlbumOpenListener(FacebookAlbumAdapter.this,album));
            holder.albumName.setOnClickListener(new AlbumHolderClickListener(FacebookAlbumAdapter.this,holder));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (this.albums != null) ? this.albums.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAlbumHolder((FacebookAlbumViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumHolder(parent, viewType);
    }
}
