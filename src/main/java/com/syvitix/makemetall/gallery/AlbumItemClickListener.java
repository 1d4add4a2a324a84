/*
 * Opens a phone album when its row is tapped. It copies the path of every image in the album at
 * the captured position into the adapter's imagePaths list. It then starts AlbumImagesActivity
 * with that list and the album name as extras.
 */
package com.syvitix.makemetall.gallery;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.activity.AlbumImagesActivity;

class AlbumItemClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    final int position;

    AlbumItemClickListener(AlbumAdapter a,int p) {
        this.adapter=a;
        this.position=p;
    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps paths from a previously tapped album out of the list sent this
        // time.
        this.adapter.imagePaths.clear();
        Log.e("TAG", "Images====>" + this.adapter.albums.get(position).getImages().size());
        for (int i = 0; i < this.adapter.albums.get(position).getImages().size(); i++) {
            this.adapter.imagePaths.add(adapter.albums.get(position).getImages().get(i).getPath());
        }
        Intent intent = new Intent(this.adapter.context, AlbumImagesActivity.class);
        intent.putStringArrayListExtra("image_list", this.adapter.imagePaths);
        intent.putExtra("album_name", this.adapter.albums.get(position).getName());
        // The adapter's context has to be an Activity, because the slide transition that follows
        // is set through a cast.
        this.adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }
}
