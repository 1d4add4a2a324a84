package com.syvitix.makemetall.activity;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the PNG files that SaveImageTask writes into the saved-images folder.
 */
class MyPhotosFileFilter implements FileFilter {

    final MyPhotosActivity activity;

    MyPhotosFileFilter(MyPhotosActivity myPhotosActivity) {
        this.activity = myPhotosActivity;
    }

    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".png");
    }
}
