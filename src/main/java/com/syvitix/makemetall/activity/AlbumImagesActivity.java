package com.syvitix.makemetall.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.gallery.PhotoAdapter;

import java.util.ArrayList;

/**
 * The photos of one device album ("image_list", titled "album_name") in a grid; a tap on a photo
 * goes on to the crop screen through PhotoClickListener.
 */
public class AlbumImagesActivity extends AppCompatActivity {
    /**
     * True from onResume until onStop; AdCloseListener opens the crop screen only while it is set.
     */
    public static boolean isActive = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_album_images);
        ArrayList<String> imagePaths = getIntent().getStringArrayListExtra("image_list");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("album_name"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new PhotoAdapter(this, imagePaths));
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }
}
