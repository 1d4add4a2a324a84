package com.syvitix.makemetall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mvc.imagepicker.ImagePicker;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.cache.BitmapCache;
import com.syvitix.makemetall.share.Preferences;
import com.syvitix.makemetall.share.SharedState;
import com.syvitix.makemetall.widget.StretchView;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor: tab 0 picks another image, tab 1 selects the band, tab 2 stretches it and allows saving.
 * It starts with the image at the "imagePath" extra, in selection mode.
 */
public class StretchActivity extends AppCompatActivity {
    /** "camera" or "gallery": what to open once the permissions are granted. */
    String pendingAction = "";
    List<String> permissionsNeeded = new ArrayList();
    int permissionRequestCode = 0;
    /** Set until the first layout, which shows sourceBitmap as decoded here. */
    boolean introEnabled;
    Bitmap sourceBitmap;
    StretchView stretchView;
    /** Set from creation until a tab is chosen; see StretchTabSelectedListener. */
    boolean created;
    SeekBar stretchSeekBar;
    int seekMax = 100;
    TextView progressText;
    ImageView saveButton;
    LinearLayout verticalSeekLayout;
    TabLayout.Tab selectionTab;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_stretch);
        this.sourceBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
        BitmapCache.getInstance().putBitmap("original", this.sourceBitmap);
        this.introEnabled = true;
        this.stretchView = (StretchView) findViewById(R.id.stretch_view);
        this.saveButton = (ImageView) findViewById(R.id.iv_save);
        this.progressText = (TextView) findViewById(R.id.tv_progress);
        this.verticalSeekLayout = (LinearLayout) findViewById(R.id.vertical_seek_layout);
        this.stretchSeekBar = (SeekBar) findViewById(R.id.stretch_seek_bar);
        for (SeekBar seekBar : new SeekBar[]{this.stretchSeekBar, (SeekBar) findViewById(R.id.vertical_seek_bar)}) {
            seekBar.setMax(this.seekMax);
            seekBar.setOnSeekBarChangeListener(new StretchSeekBarListener(this));
            // Progress 25 is factor 1: the image as it is
            seekBar.setProgress(25);
        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.stretch_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_image));
        this.selectionTab = tabLayout.newTab().setText(R.string.tab_selection);
        tabLayout.addTab(this.selectionTab);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_stretch));
        // Selected before the listener is added: the first layout sets up selection mode while created
        this.created = true;
        this.selectionTab.select();
        tabLayout.addOnTabSelectedListener(new StretchTabSelectedListener(this));
        findViewById(R.id.stretch_root).getViewTreeObserver().addOnGlobalLayoutListener(new StretchLayoutListener(this));
        if (!Preferences.getBoolean(this, "show_s1")) {
            Preferences.putString(this, "show_s1", "true");
            showTutorial("s1");
        }
    }

    /**
     * Back from another screen, e.g. the crop screen with a new "original": a new layout has
     * StretchLayoutListener show it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        findViewById(R.id.stretch_root).requestLayout();
    }

    /** Fills permissionsNeeded with those of camera and storage not yet granted; true when none. */
    boolean hasRequiredPermissions() {
        this.permissionsNeeded.clear();
        for (String permission : new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                this.permissionsNeeded.add(permission);
            }
        }
        return this.permissionsNeeded.isEmpty();
    }

    void showSlider(SeekBar seekBar) {
        seekBar.setVisibility(View.VISIBLE);
    }

    void showImageSourceDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_source);
        dialog.findViewById(R.id.tv_camera).setOnClickListener(new CameraOptionClickListener(this, dialog));
        dialog.findViewById(R.id.tv_gallery).setOnClickListener(new GalleryOptionClickListener(this, dialog));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.setOnDismissListener(new StretchDismissListener(this));
        dialog.show();
    }

    void showTutorial(String screen) {
        Intent intent = new Intent(this, ShowIntroScreenDialogActivity.class);
        intent.putExtra("s", screen);
        startActivity(intent);
    }

    /** The save button: hands the stretched image to SaveImageTask. */
    public void onClickSave(View view) {
        SharedState.resultBitmap = this.stretchView.getResultBitmap();
        new SaveImageTask(this).execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.permissionRequestCode && hasRequiredPermissions()) {
            if ("camera".equals(this.pendingAction)) {
                ImagePicker.pickImage(this, "Select your image:");
            } else if ("gallery".equals(this.pendingAction)) {
                startActivity(new Intent(this, GalleryActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }
    }

    /** The picker's image goes to the crop screen like a gallery pick. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == ImagePicker.PICK_IMAGE_ID) {
            Uri uri = ImagePicker.getImageUriFromResult(this, resultCode, intent);
            if (uri != null) {
                SharedState.selectedImageUri = uri;
                startActivity(new Intent(this, CropImageActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }
    }
}
