/*
 * Checks the home flow: the splash's start button opens Splash_MenuActivity, and each of the
 * menu's buttons starts its own screen. Back shows a confirm dialog whose negative button only
 * closes it, while the positive button finishes the menu.
 */
package com.syvitix.makemetall.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.syvitix.makemetall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashMenuTest {

    /**
     * Pops one recorded start, so each call sees the next intent.
     */
    private static String nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static AlertDialog backDialog(Splash_MenuActivity menu) {
        menu.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Each back press shows a new dialog, which is read back as the latest one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void splashStartOpensMenuWhoseButtonsAndBackWork() {
        // The splash is built offline, so no feed request is needed.
        SplashHomeActivity splash = SplashTest.startSplash(false);
        splash.findViewById(R.id.start).performClick();
        assertEquals(Splash_MenuActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());

        Splash_MenuActivity menu = Robolectric.buildActivity(Splash_MenuActivity.class).setup().get();
        menu.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(menu));
        menu.findViewById(R.id.btn_my_photos).performClick();
        assertEquals(MyPhotosActivity.class.getName(), nextStarted(menu));

        AlertDialog dialog = backDialog(menu);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Declining leaves the menu running.
        assertFalse(menu.isFinishing());

        backDialog(menu).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }
}
