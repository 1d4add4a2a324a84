package com.syvitix.makemetall.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

/**
 * Robolectric picks this up in place of MainApplication (its "Test" prefix). The host installs the
 * app unsigned, while a device always holds the signing certificate that MainApplication.onCreate
 * reads; this gives the package one before MainApplication's own onCreate runs.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100")};
        super.onCreate();
    }
}
