package com.syvitix.makemetall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.gallery.PhotoPagerAdapter;
import com.syvitix.makemetall.share.SharedState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Swipeable full-screen viewer of the saved photos, newest first as in My Photos, with delete of
 * the photo shown. Opens at SharedState.selectedPosition, or at the newest photo right after a
 * save (intent extra "save").
 */
public class FullScreenImageActivity extends Activity implements View.OnClickListener {
    ArrayList<File> imageFiles = new ArrayList<File>();
    ViewPager viewPager;
    PhotoPagerAdapter imagePagerAdapter;
    private TextView backButton;
    private TextView deleteButton;
    private TextView positionText;
    private int currentPosition;

    /**
     * Lists the saved photos with the same filter and order as My Photos, so positions match.
     */
    private void loadImages() {
        File[] files = new File(SharedState.savedImagesPath).listFiles(new MyPhotosFileFilter(null));
        if (files != null) {
            Collections.addAll(this.imageFiles, files);
        }
        Collections.sort(this.imageFiles, Collections.reverseOrder());
    }

    /**
     * Keeps the position the delete button acts on and shows it, e.g. "3 / 5".
     */
    void updateCurrentImage(int position) {
        this.currentPosition = position;
        this.positionText.setText(getString(R.string.photo_position, position + 1, this.imageFiles.size()));
    }

    /**
     * My Photos finished itself before opening the viewer, so back starts it again; after a save
     * the editor is still below and back only finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!getIntent().hasExtra("save")) {
            startActivity(new Intent(this, MyPhotosActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            onBackPressed();
        } else if (view == this.deleteButton) {
            // Deletion happens only in the Yes listener.
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.setMessage("Are you sure want to delete this picture?");
            dialog.setPositiveButton("Yes", new DeleteImageClickListener(this, dialog, this.currentPosition));
            dialog.setNegativeButton("No", new CancelDialogClickListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_full_screen_image);
        this.viewPager = (ViewPager) findViewById(R.id.vp_full_screen);
        this.backButton = (TextView) findViewById(R.id.tv_back_full_screen);
        this.deleteButton = (TextView) findViewById(R.id.tv_delete_image);
        this.positionText = (TextView) findViewById(R.id.tv_image_position);
        loadImages();
        this.imagePagerAdapter = new PhotoPagerAdapter(this, this.imageFiles);
        this.viewPager.setAdapter(this.imagePagerAdapter);
        this.viewPager.addOnPageChangeListener(new FullScreenPageChangeListener(this));
        int position = getIntent().hasExtra("save") ? 0 : SharedState.selectedPosition;
        this.viewPager.setCurrentItem(position);
        updateCurrentImage(this.viewPager.getCurrentItem());
        this.backButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
    }
}
