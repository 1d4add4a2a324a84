package com.syvitix.makemetall.cache;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Process-wide bitmaps by key. "original" is the image the editor works on.
 */
public class BitmapCache {

    private static final BitmapCache instance = new BitmapCache();

    private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    public static BitmapCache getInstance() {
        return instance;
    }

    public Bitmap getBitmap(String key) {
        return bitmaps.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }
}
