package com.syvitix.makemetall.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.share.SharedState;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {

    Activity activity;
    List<String> paths = new ArrayList<>();
    private d_2 options;

    public PhotoAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        // The caller's list is kept, not copied; the ArrayList from the field initializer is
        // replaced here.
        this.paths = paths;
        options = new f_2()
                .a(R.drawable.progress_animation)
                .a(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .a();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public PhotoHolder inflateHolder(ViewGroup parent, int viewType) {
        LayoutInflater i = LayoutInflater.from(parent.getContext());
        View v = i.inflate(R.layout.item_phone_photo, parent, false);
        return new PhotoHolder(this, v);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * The click listener keeps the position from this bind, so each bind must replace it or a
     * reused row would open the old photo.
     */
    public void bindHolder(final PhotoHolder holder, final int position) {
        holder.setIsRecyclable(true);
        // Photo cells use the album item ids; the name text is hidden on every bind.
        holder.nameView.setVisibility(View.GONE);

        g_2.a().a("file:///" + paths.get(position), holder.imageView, options);

        // Thumbnail height is a fifth of the screen, e.g. 1920 px gives 384 px.
        holder.imageView.getLayoutParams().height = SharedState.screenHeight / 5;
        holder.itemView.setOnClickListener(new PhotoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
