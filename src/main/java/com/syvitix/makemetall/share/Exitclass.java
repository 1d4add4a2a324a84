package com.syvitix.makemetall.share;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started on top of a cleared task to close the app: it finishes at once.
 */
public class Exitclass extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
