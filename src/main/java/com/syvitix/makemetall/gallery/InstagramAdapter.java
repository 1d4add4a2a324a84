/*
 * Shows Instagram photos, given as JSON objects, in a RecyclerView using the phone-album row
 * layout. Each bind loads the low_resolution URL with Picasso and hides the name label. It then
 * attaches an InstagramClickListener that sends the photo on to cropping.
 */
package com.syvitix.makemetall.gallery;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.share.SharedState;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InstagramAdapter extends RecyclerView.Adapter {
    ArrayList<JSONObject> photos = new ArrayList();
    Activity activity;

    public InstagramAdapter(Activity activity,ArrayList<JSONObject> photos) {
        this.activity=activity;
        this.photos=photos;
    }

    public InstagramViewHolder createPhotoHolder(ViewGroup parent,int position) {
        // Reuses item_phone_photo, which is why InstagramViewHolder looks up the album image and
        // name ids.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false);
        InstagramViewHolder holder = new InstagramViewHolder(this,itemView);
        return holder;
    }

    public void bindPhotoHolder(final InstagramViewHolder holder, int position) {
        try {
            holder.setIsRecyclable(false);
            // Each photo needs a low_resolution object with a url. If either is missing, the
            // exception is logged and the name label stays visible.
            Picasso.with(this.activity).load(this.photos.get(position).getJSONObject("low_resolution").getString("url")).fit().centerCrop().placeholder(R.drawable.progress_animation).into(holder.photoImage);
            holder.photoName.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sizing and the listener sit outside the try, so they apply even when the URL lookup
        // fails. Height is a quarter of the screen height; for example, 1920 px gives 480 px.
        holder.photoImage.getLayoutParams().height = SharedState.screenHeight/4;
        holder.itemView.setOnClickListener(new InstagramClickListener(InstagramAdapter.this,position));
    }


    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhotoHolder((InstagramViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }
}
