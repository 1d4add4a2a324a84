/*
 * Lets the user pick one image and hands its file path to StretchActivity. The select button's
 * listener, set in onCreate, drives the flow: checkPermissions reports whether read-storage access
 * is already granted, onRequestPermissionsResult opens the chooser after a grant or finishes the
 * activity after a denial, and openImageChooser starts a content picker with request code 1.
 * onActivityResult turns the returned Uri into a path with UriPathUtils and starts StretchActivity
 * with it in the "imagePath" extra.
 */
package com.syvitix.makemetall.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.util.UriPathUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Holds the last path resolved in onActivityResult; empty until an image has been picked.
     */
    String imagePath = "";
    /**
     * Rebuilt on every checkPermissions call; holds the permissions that are still not granted.
     */
    List<String> permissionsNeeded = new ArrayList();
    /**
     * Only permission results carrying this code are handled in onRequestPermissionsResult.
     */
    int permissionRequestCode = 0;
    Button selectImageButton;

    final void openImageChooser() {
        try {
            Intent intent = new Intent();
            // Setting the type clears any data Uri on the intent, and the normalizing form
            // lower-cases the MIME type.
            intent.setTypeAndNormalize("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            // Request code 1 has to match the check in onActivityResult, or the picked image is
            // ignored.
            startActivityForResult(Intent.createChooser(intent, "Select Image"), 1);
        } catch (ActivityNotFoundException e) {
            // Shown when no app can handle the picking intent; the activity stays open.
            Toast.makeText(this, getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when read-external-storage is already granted.
     * The list is cleared first so repeated checks don't collect duplicates.
     */
    final boolean checkPermissions() {
        this.permissionsNeeded.clear();
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            this.permissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        Log.e("TAG", "listPermissionsNeeded===>" + this.permissionsNeeded);
        return this.permissionsNeeded.isEmpty();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 is the image chooser
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                // If the chooser returns no intent, getData throws and the catch block swallows
                // it, so nothing is started.
                Uri data = intent.getData();
                String path = UriPathUtils.getPath(this, data);
                Log.e("Selected Path : ", path);
                if (data != null) {
                    this.imagePath = UriPathUtils.getPath(this, data);
                    Log.e("imagePath", this.imagePath);
                    Intent stretchIntent = new Intent(this, StretchActivity.class);
                    stretchIntent.putExtra("imagePath", this.imagePath);
                    startActivity(stretchIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.selectImageButton = (Button) findViewById(R.id.btn_select_image);
        this.selectImageButton.setOnClickListener(new MainPermissionClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted first result counts as granted. An empty result array is treated as a denial
        // and closes the activity.
        if (requestCode == this.permissionRequestCode) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                openImageChooser();
            }
        }
    }
}
