package com.syvitix.makemetall.share;

public class ShareConstants {

    /**
     * This app's store page.
     */
    public static final String APP_LINK = "market://details?id=com.syvitix.makemetall";
}
