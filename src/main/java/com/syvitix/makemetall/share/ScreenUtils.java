package com.syvitix.makemetall.share;

import android.content.res.Resources;

/**
 * Screen metrics read from the system resources, so no Context is needed.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
