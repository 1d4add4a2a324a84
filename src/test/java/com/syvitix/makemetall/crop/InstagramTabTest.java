/*
 * Exercises the Instagram tab's sign-in against a local HTTP server on port 8765: login opens a
 * dialog holding a WebView, and the test either follows the authorize URL itself or feeds a chosen
 * redirect to the dialog's WebViewClient, then checks the fragment's layouts, media list, toasts
 * and saved session. AsyncTask work runs inline and its results arrive by idling the main looper.
 */
package com.syvitix.makemetall.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.activity.CropImageActivity;
import com.syvitix.makemetall.activity.GalleryActivity;
import com.syvitix.makemetall.share.SharedState;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InstagramTabTest {

    /**
     * Started before each test and stopped after it; the picked media URL asserted below is served
     * from it.
     */
    StandInServer server;
    GalleryActivity gallery;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(8765);
        // Background work runs at once; its results still go through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Frees port 8765 so the next test can start the server on it again.
        server.stop();
    }

    InstagramFragment openTab() {
        ((TabLayout) gallery.findViewById(R.id.tab_layout)).getTabAt(0).select();
        ((TabLayout) gallery.findViewById(R.id.tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        return (InstagramFragment) gallery.getSupportFragmentManager().findFragmentById(R.id.simpleFrameLayout);
    }

    /** Clicks login and lets the sign-in dialog's WebView arrive at url (null: where the authorize page redirects). */
    static void signIn(InstagramFragment fragment, String url) throws Exception {
        fragment.getView().findViewById(R.id.btn_instagram_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The WebView is the first child of the dialog's content view.
        WebView webView = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        if (url == null) {
            // No client secret ships with the app: the authorize request carries a PKCE challenge
            assertEquals("S256", Uri.parse(shadowOf(webView).getLastLoadedUrl()).getQueryParameter("code_challenge_method"));
            HttpURLConnection authorize = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
            // Redirects are not followed so the Location header, the redirect URI carrying the
            // code, can be read and handed to the WebViewClient.
            authorize.setInstanceFollowRedirects(false);
            url = authorize.getHeaderField("Location");
        }
        // Robolectric's WebView loads nothing, so the client is told of the navigation directly,
        // as the WebView would be on reaching the redirect.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must close whether the sign-in worked or failed; both tests depend on that.
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void signInShowsMediaPickOpensCropLogoutClearsSession() throws Exception {
        InstagramFragment fragment = openTab();
        signIn(fragment, null);
        assertEquals(View.VISIBLE, fragment.contentLayout.getVisibility());
        assertEquals(View.GONE, fragment.loginLayout.getVisibility());
        assertEquals(3, fragment.photoList.getAdapter().getItemCount());

        // A new tab keeps the saved sign-in and shows the media at once.
        fragment = openTab();
        assertEquals(View.VISIBLE, fragment.contentLayout.getVisibility());
        FacebookTabTest.firstCell(fragment.photoList).performClick();
        assertEquals(CropImageActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Uri.parse("http://127.0.0.1:8765/media/city.jpg"), SharedState.selectedImageUri);

        fragment.getView().findViewById(R.id.btn_instagram_logout).performClick();
        assertEquals(View.VISIBLE, fragment.loginLayout.getVisibility());
        assertNull(fragment.instagramSession.getAccessToken());
        // A tab opened after logout shows login again, so the cleared session was not kept in
        // storage either.
        assertEquals(View.VISIBLE, openTab().loginLayout.getVisibility());
    }

    @Test
    public void denialAndFailedExchangeShowTheirMessages() throws Exception {
        InstagramFragment fragment = openTab();
        String redirect = gallery.getString(R.string.instagram_redirect);
        // A denial carries error parameters and no code, and gets its own toast.
        signIn(fragment, redirect + "?error=access_denied&error_reason=user_denied");
        assertEquals("OK. Maybe later?", ShadowToast.getTextOfLatestToast());
        // A code the server does not know makes the exchange fail: the connection message shows
        // and no token is kept.
        signIn(fragment, redirect + "?code=unknown");
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(fragment.instagramSession.getAccessToken());
        assertEquals(View.VISIBLE, fragment.loginLayout.getVisibility());
    }
}
