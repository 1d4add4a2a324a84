/*
 * Shows the images saved by the app in a three-column grid, with a banner ad and a delete-all
 * action. setupViews binds the adapter to the photoPaths list once; loadPhotos, run on every
 * onResume, refills that same list from the saved-images folder and switches between the grid and
 * an empty-state layout. Clicks on the back and delete-all icons come through onClick, which
 * either leaves the screen or asks for confirmation in a dialog. The static isVisible flag is true
 * from onResume until onStop or onDestroy, and onResume also asks the application for a new
 * interstitial when none is loaded.
 */
package com.syvitix.makemetall.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.gallery.EditedPhotosAdapter;
import com.syvitix.makemetall.share.SharedState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import me.drakeet.materialdialog.MaterialDialog;

public class MyPhotosActivity extends Activity implements View.OnClickListener {
    private FirebaseAnalytics analytics;
    AdView adView;
    private ImageView backButton;
    ImageView deleteAllButton;
    private GridLayoutManager layoutManager;
    LinearLayout noPhotosLayout;
    EditedPhotosAdapter photoAdapter;
    private File[] photoFiles;
    /**
     * Shared with the adapter; it is cleared and refilled in place, never replaced, so the adapter
     * always reads the current contents.
     */
    ArrayList<File> photoPaths = new ArrayList();
    RelativeLayout photosLayout;
    private RecyclerView recyclerView;
    /**
     * Static, so it reflects the lifecycle of the most recent instance and can be read without a
     * reference to the activity.
     */
    public static boolean isVisible = false;

    private void setupViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.rcv_images);
        this.backButton = (ImageView) findViewById(R.id.iv_back_my_photos);
        // Three thumbnails per row.
        this.layoutManager = new GridLayoutManager(this, 3);
        this.photosLayout = (RelativeLayout) findViewById(R.id.rl_my_photos);
        this.noPhotosLayout = (LinearLayout) findViewById(R.id.ll_no_photos);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.photoAdapter = new EditedPhotosAdapter(this, this.photoPaths);
        this.deleteAllButton = (ImageView) findViewById(R.id.iv_all_delete);
        this.recyclerView.setAdapter(this.photoAdapter);
        this.adView = (AdView) findViewById(R.id.adView);
    }

    /**
     * Uses the same test-device list as the gallery banner; a failure is printed and the screen
     * shows no banner.
     */
    private void setupAds() {
        try {
            this.adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("67AB57C48914D48B9DD9A648596B730D").addTestDevice("035E6572B83684F82474A01781822A90").addTestDevice("7472D79DCB3FA89D6A7E81E8531804DA").addTestDevice("7D5FB84766BE51CBE0F8B96D74269FFA").addTestDevice("E6ACDE7FDE2DF15F7066A12DAC87B269").addTestDevice("86D815AAA17A988295AAEDD44C233C36").addTestDevice("EC03551956129E69D2C90166A005ECBE").addTestDevice("790037035108AEA31323422EBA149D03").addTestDevice("3ADD92C114D38ABA7E97088B4A82E8C9").addTestDevice("EC2076EE7F44D56594D251B96C936EB3").addTestDevice("65A0D091A0638575FA3B25DBA2F37CBB").addTestDevice("73D65CA5FDC1BBF213A0888857C3BFDC").addTestDevice("69D1CE6BBCF6C47D165F299D63683220").addTestDevice("F2B4EAEBEDA0CE123501EFE2EF81101C").addTestDevice("AE105BD184749361A85E57D77C60BA43").addTestDevice("65DAD20DF0F677A51B4316C905E6B4A7").build());
            this.adView.setAdListener(new MyPhotosAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupListeners() {
        this.backButton.setOnClickListener(this);
        this.deleteAllButton.setOnClickListener(this);
    }

    /**
     * Builds the list from the folder at SharedState.savedImagesPath, keeping only the files that
     * MyPhotosFileFilter accepts.
     */
    private void loadPhotos() {
        int i = 0;
        File file = new File(SharedState.savedImagesPath, "");
        // Cleared first so photos removed since the last resume drop out of the grid.
        this.photoPaths.clear();
        if (file.exists()) {
            this.photoFiles = file.listFiles(new MyPhotosFileFilter(this));
            // When listing returns null, the method returns without changing any layout visibility
            // or the delete button.
            if (this.photoFiles != null) {
                if (this.photoFiles.length > 0) {
                    this.photosLayout.setVisibility(View.VISIBLE);
                    this.noPhotosLayout.setVisibility(View.GONE);
                    this.deleteAllButton.setAlpha(1.0f);
                    this.deleteAllButton.setEnabled(true);
                    // Each accepted file is appended to the list.
                    while (i < this.photoFiles.length) {
                        BitmapFactory.decodeFile(String.valueOf(this.photoFiles[i]));
                        this.photoPaths.add(this.photoFiles[i]);
                        i++;
                    }
                    // Newest files first
                    Collections.sort(this.photoPaths, Collections.reverseOrder());
                    // File comparison is by path name, so the reversed sort puts paths in
                    // descending lexicographic order before the grid is redrawn.
                    this.photoAdapter.notifyDataSetChanged();
                    return;
                }
                // An existing folder with no matching files gets the same empty state as a missing
                // folder: grid hidden, message shown, delete-all dimmed to half opacity and
                // disabled.
                this.deleteAllButton.setAlpha(0.5f);
                this.deleteAllButton.setEnabled(false);
                this.photosLayout.setVisibility(View.GONE);
                this.noPhotosLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Reached only when the folder does not exist.
        this.deleteAllButton.setAlpha(0.5f);
        this.deleteAllButton.setEnabled(false);
        this.photosLayout.setVisibility(View.GONE);
        this.noPhotosLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            onBackPressed();
        } else if (view == this.deleteAllButton) {
            // Deleting happens only through the dialog's positive-button listener; both listeners
            // receive the dialog along with the activity.
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.setMessage("Are you sure want to delete all pictures?");
            dialog.setPositiveButton("Yes", new MyPhotosDeleteClickListener(this, dialog));
            dialog.setNegativeButton("No", new MyPhotosCancelClickListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_photos);
        this.analytics = FirebaseAnalytics.getInstance(this);
        setupViews();
        setupAds();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // Starts a new interstitial request through the shared application object whenever none is
        // loaded.
        if (!MainApplication.getInstance().isInterstitialLoaded()) {
            MainApplication.getInstance().loadInterstitialAd();
        }
        // Reloading on every resume picks up photos saved or deleted while this screen was in the
        // background.
        loadPhotos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }
}
