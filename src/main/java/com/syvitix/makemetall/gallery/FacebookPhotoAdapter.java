/*
 * Lists the photos of one Facebook album from Graph API JSON objects, building on the project's
 * PhotoListAdapter. Each bind shows the photo's small picture URL in a Fresco view. It also
 * attaches a PhotoPickListener carrying the URL of the widest entry in the photo's images array,
 * which is what gets sent to cropping when the thumbnail is tapped.
 */
package com.syvitix.makemetall.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.recycler.PhotoListAdapter;
import com.syvitix.makemetall.recycler.PhotoListViewHolder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookPhotoAdapter extends PhotoListAdapter {
    private static final String logTag = FacebookPhotoAdapter.class.getSimpleName();
    private List<JSONObject> photos;
    private int screenWidth;
    Activity activity;

    public FacebookPhotoAdapter(Activity activity, List<JSONObject> photos) {
        this.activity = activity;
        this.photos = photos;

        Display display = ((WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.screenWidth = size.x;
    }

    public PhotoListViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_facebook_album_photo, parent, false);
        FacebookPhotoViewHolder holder = new FacebookPhotoViewHolder(this,itemView);
        return holder;
    }

    public void bindPhotoHolder(PhotoListViewHolder h, int position) {
        try {
            // Holders come from createPhotoHolder, so rows this adapter made are always
            // FacebookPhotoViewHolder instances.
            FacebookPhotoViewHolder holder = (FacebookPhotoViewHolder) h;
            holder.setIsRecyclable(false);
            JSONObject photo = this.photos.get(position);
            // picture is the small version shown in the row; the larger source URLs come from
            // images.
            String p = photo.getString("picture");
            JSONArray images = photo.getJSONArray("images");

            // pick the widest available image for the full-size selection
            int imageWidth = 0;
            // If no width beats zero, the index stays 0 and the first entry is used. An empty
            // images array makes the lookup below throw, and the catch leaves the row without
            // image or listener.
            int imageIndex = 0;
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.getJSONObject(i);
                // Widths are read as strings and parsed. The strict comparison keeps the first of
                // equal widths; for example, widths 720, 1080, 1080 pick index 1.
                if (Integer.parseInt(image.getString("width")) > imageWidth) {
                    imageWidth = Integer.parseInt(image.getString("width"));
                    imageIndex = i;
                }
            }
            final String imageUrl = images.getJSONObject(imageIndex).getString("source");

            holder.photoImage.setOnClickListener(new PhotoPickListener(FacebookPhotoAdapter.this,imageUrl));
            holder.photoImage.setImageURI(Uri.parse(p));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return  (this.photos!=null)? this.photos.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhotoHolder((PhotoListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }
}
