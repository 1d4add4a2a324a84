package com.syvitix.makemetall.helper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.syvitix.makemetall.crop.CropFragment;

import permissions.dispatcher.PermissionRequest;

/**
 * Crops CropFragment's image once the write-storage permission is held, asking for it first when
 * needed. The host activity hands the permission answer to onRequestPermissionsResult.
 */
public class CropSaver {

    public static final int REQUEST_STORAGE = 1;

    static final String[] PERMISSION_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Held: crops at once. Otherwise shows the fragment's rationale dialog where Android asks for
     * one, else asks Android for the permission directly.
     */
    public static void save(CropFragment fragment) {
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), PERMISSION_STORAGE[0]) == PackageManager.PERMISSION_GRANTED) {
            fragment.cropImage();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), PERMISSION_STORAGE[0])) {
            fragment.requestPermission(new StorageRequest(fragment));
        } else {
            new StorageRequest(fragment).proceed();
        }
    }

    /**
     * Crops when the storage request was granted; a denial does nothing.
     */
    public static void onRequestPermissionsResult(CropFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fragment.cropImage();
        }
    }

    /**
     * The request behind the rationale dialog: proceed asks Android, cancel drops it.
     */
    static class StorageRequest implements PermissionRequest {
        final CropFragment fragment;

        StorageRequest(CropFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void proceed() {
            ActivityCompat.requestPermissions(fragment.getActivity(), PERMISSION_STORAGE, REQUEST_STORAGE);
        }

        @Override
        public void cancel() {
        }
    }
}
