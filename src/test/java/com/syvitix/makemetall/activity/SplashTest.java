/*
 * Exercises SplashHomeActivity and app start-up. When online, the splash fetches an app feed from
 * a local server, caches it in Preferences and fills a grid from it. When the fetch fails or the
 * device is offline, it falls back to the cache. It also offers an exit dialog. AsyncTask work is
 * held in a paused executor, so each test decides when it runs by calling flush. Two more tests
 * check what MainApplication sets up and how an opened OneSignal notification is routed.
 */
package com.syvitix.makemetall.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.share.Exitclass;
import com.syvitix.makemetall.share.Preferences;
import com.syvitix.makemetall.share.ShareConstants;
import com.syvitix.makemetall.share.SharedState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Queued AsyncTask work waits here until runAll, so background and main-thread steps happen in
     * a known order.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void holdBackgroundWork() {
        // Set before every test so every AsyncTask the splash starts lands in the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** Runs the queued AsyncTask work, then the main looper (onPostExecute, layout). */
    private void flush() {
        // Background work runs first, so the main looper can then run the onPostExecute calls
        // those tasks posted.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the splash: its first layout fetches the feed when online, else reads the cache. */
    static SplashHomeActivity startSplash(boolean online) {
        if (!online) {
            // A null active network makes the device report no connection.
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        return Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void feedBecomesGridAndFailedRetryKeepsIt() throws Exception {
        // Serves the feed on port 8765 and is stopped in finally, so the port is freed even when
        // an assertion fails.
        StandInServer server = StandInServer.start(8765);
        SplashHomeActivity activity;
        try {
            activity = startSplash(true);
            flush();
            // The icon arrives through Glide's threads; its name shows with it
            View firstRow = ((RecyclerView) activity.findViewById(R.id.rv_load_ads)).getChildAt(0);
            // Reuses GalleryTest's idleUntil.
            GalleryTest.idleUntil(() -> firstRow.findViewById(R.id.tv_app_name).getVisibility() == View.VISIBLE);
            // The icon keeps the 48dp of its dimension, scaled once for the density
            assertEquals(96, firstRow.findViewById(R.id.iv_ad_image).getLayoutParams().height);
        } finally {
            server.stop();
        }
        // The fetched feed was stored under "splash_ad_data" for later use offline.
        assertTrue(Preferences.getString(activity, "splash_ad_data").contains("com.example.photo_frames"));
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_load_ads);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_ad_data).getVisibility());
        // The feed's entry for this app is left out
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Collage Maker", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        // The second entry's icon opens its store page through a market details URI.
        grid.getChildAt(1).findViewById(R.id.iv_ad_image).performClick();
        assertEquals("market://details?id=com.example.photo_frames", shadowOf(activity).getNextStartedActivity().getDataString());

        // Server gone: the retry's fetch fails and the cached feed still fills the grid
        activity.findViewById(R.id.tv_retry_start).performClick();
        flush();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_ad_data).getVisibility());
        // These are the same two entries as before, now read from the cache.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void offlineShowsNoConnectionThenStatusZeroFallback() {
        SplashHomeActivity activity = startSplash(false);
        flush();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_connection).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ad_data).getVisibility());
        // With no cache to read, the ad flag stays true.
        assertTrue(SharedState.adEnabled);

        // A cached feed with status "0" and no entries is read when Retry is pressed.
        Preferences.putString(activity, "splash_ad_data", "{\"status\":\"0\",\"data\":[]}");
        activity.findViewById(R.id.tv_retry_start).performClick();
        flush();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_connection).getVisibility());
        // The cached status "0" turns the ad flag off, while the no-connection state stays.
        assertFalse(SharedState.adEnabled);
    }

    /**
     * Each back press opens the exit dialog again, and the chosen button must also dismiss it.
     */
    private static Dialog exitDialog(SplashHomeActivity activity, int button) {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitDialogButtons() {
        SplashHomeActivity activity = startSplash(false);
        exitDialog(activity, R.id.btnYes);
        // Yes opens defaultUrl.
        assertEquals(SplashHomeActivity.defaultUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        exitDialog(activity, R.id.btnRating);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(ShareConstants.APP_LINK, rate.getDataString());
        // Neither Yes nor Rate finishes the splash; only No does, after starting Exitclass.
        assertFalse(activity.isFinishing());
        exitDialog(activity, R.id.btnNo);
        assertEquals(Exitclass.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startSetsUpAndLaunchesSplash() {
        MainApplication application = MainApplication.getInstance();
        // These hold because MainApplication ran its setup when Robolectric created the
        // application, before the test began.
        assertTrue(application.isInterstitialLoaded());
        assertNotNull(application.getCallbackManager());
        assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
        // The manifest's launcher entry resolves to the splash.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashHomeActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void openedNotificationOpensItsUrl() {
        // MainApplication registered NotificationLaunchHandler at start
        OneSignal.openNotification("https://example.org/offer");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/offer", intent.getDataString());
        // A notification without a URL starts nothing.
        OneSignal.openNotification(null);
        assertNull(shadowOf(app).getNextStartedActivity());
        // A link that no app opens opens this app instead
        shadowOf(app).checkActivities(true);
        OneSignal.openNotification("nohandler://offer");
        assertEquals(SplashHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
