/*
 * Shows edited photo files in a RecyclerView, one square thumbnail per file. onCreateViewHolder
 * inflates row_my_photos into an EditedPhotoViewHolder. onBindViewHolder loads the file with
 * Picasso, sizes the cell from the screen height measured in the constructor, and attaches an
 * EditedPhotoClickListener for the row's position.
 */
package com.syvitix.makemetall.gallery;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syvitix.makemetall.R;

import java.io.File;
import java.util.ArrayList;

public class EditedPhotosAdapter extends RecyclerView.Adapter {

    Context context;
    private ArrayList<File> photoFiles = new ArrayList<File>();
    private boolean isEditMode = false;
    int screenWidth;
    int screenHeight;
    public EditedPhotosAdapter(Context context,ArrayList<File> photoFiles) {

        this.context = context;
        this.photoFiles = photoFiles;
        // The context must be an Activity. Screen size is read once here and reused for every row.
        screenWidth=((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight=((Activity)context).getWindowManager().getDefaultDisplay().getHeight();

    }

    public EditedPhotoViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_photos, parent, false);
        EditedPhotoViewHolder holder = new EditedPhotoViewHolder(this,itemView);
        return holder;
    }

    public void bindPhotoHolder(final EditedPhotoViewHolder holder, int position) {
        try {

            holder.setIsRecyclable(false);
            // Picasso fits the decoded file to the view with a center crop and shows the progress
            // drawable until the image is ready.
            Picasso.with(context).load(this.photoFiles.get(position)).fit().centerCrop().placeholder(R.drawable.progress_animation).into(holder.photoImage);
            holder.photoImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Width and height both use a quarter of the screen height, giving square cells; for
            // example, 1920 px tall gives 480 by 480 px.
            holder.photoImage.getLayoutParams().height=screenHeight/4;
            holder.photoImage.getLayoutParams().width=screenHeight/4;


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try, so the row stays tappable even if loading or sizing threw.
        holder.itemView.setOnClickListener(new EditedPhotoClickListener(EditedPhotosAdapter.this,position));
    }


    @Override
    public int getItemCount() {
        return this.photoFiles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhotoHolder((EditedPhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }
}
