/*
 * Reads the album id and title from the intent, wires the back arrow and the pull-to-refresh
 * listener, then loads the album's photos once during creation. loadAlbumPhotos sends an
 * asynchronous Graph request with the current access token, and its callback builds the grid's
 * adapter from the response's data array, so the grid stays empty until that callback succeeds. A
 * Graph error or a response that can't be read is only logged, and the grid keeps whatever it
 * showed before.
 */
package com.syvitix.makemetall.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.gallery.FacebookPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The photos of one Facebook album ("album_id", titled "album_name") in a grid; pull to refresh
 * loads them again.
 */
public class FacebookAlbumPhotoActivity extends AppCompatActivity {

    /**
     * Labels the log line written when the Graph request fails.
     */
    static final String TAG = FacebookAlbumPhotoActivity.class.getSimpleName();
    String albumId;
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView photoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_album_photo);
        albumId = getIntent().getStringExtra("album_id");
        ((TextView) findViewById(R.id.tv_album_title)).setText(getIntent().getStringExtra("album_name"));
        findViewById(R.id.iv_back).setOnClickListener(new FacebookAlbumBackClickListener(this));
        photoList = (RecyclerView) findViewById(R.id.rv_album_photos);
        // Three photos per row.
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_album_photos);
        swipeRefreshLayout.setOnRefreshListener(new FacebookAlbumRefreshListener(this));
        loadAlbumPhotos(albumId);
    }

    /**
     * Asks Graph for the album's photos, each with its thumbnail ("picture") and sizes ("images").
     */
    void loadAlbumPhotos(String albumId) {
        Bundle parameters = new Bundle();
        parameters.putString("fields", "picture,images");
        // The path is built from the id as given, e.g. album "123" gives "/123/photos";
        // executeAsync returns at once and the callback runs when the response arrives.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + albumId + "/photos", parameters, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                // Returning here leaves any adapter from an earlier load in place.
                if (response.getError() != null) {
                    Log.e(TAG, "loadAlbumPhotos : " + response.getError());
                    return;
                }
                try {
                    // A response without a JSON body or a "data" array throws here and ends in the
                    // catch below, so the grid is left unchanged.
                    JSONArray data = response.getJSONObject().getJSONArray("data");
                    List<JSONObject> photos = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        // Entries are copied in the order Graph returned them, which is the order
                        // the grid shows.
                        photos.add(data.getJSONObject(i));
                    }
                    // Each load sets a fresh adapter, so a repeated load replaces the old list
                    // rather than adding to it.
                    photoList.setAdapter(new FacebookPhotoAdapter(FacebookAlbumPhotoActivity.this, photos));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).executeAsync();
    }

    /**
     * Plays the reverse slide so leaving mirrors the forward transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
