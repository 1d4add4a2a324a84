/*
 * Fragment that signs the user in with the Facebook login button and then lists their photo
 * albums. The login result reaches FacebookLoginCallback through the application-wide callback
 * manager, which onActivityResult must feed. After a login, or on resume with an existing token
 * and profile, the profile id is saved under "ProfileId". loadAlbums then sends an asynchronous
 * Graph request, and its AlbumsCallback fills albums and albumAdapter. The package-private views
 * and list are shared with those callbacks, so bindViews must set them in onCreateView before any
 * callback runs.
 */
package com.syvitix.makemetall.crop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.activity.MainApplication;
import com.syvitix.makemetall.gallery.FacebookAlbumAdapter;
import com.syvitix.makemetall.share.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FacebookFragment extends Fragment {

    static final String TAG = FacebookFragment.class.getSimpleName();
    private LinearLayoutManager layoutManager;
    FacebookAlbumAdapter albumAdapter;
    RecyclerView albumList;
    RelativeLayout albumListLayout;
    private ImageView logoutButton;
    LoginButton loginButton;
    /**
     * AlbumsCallback clears and refills this list in place on each album load.
     */
    List<JSONObject> albums = new ArrayList<>();
    private FirebaseAnalytics analytics;
    private FacebookCallback<LoginResult> loginCallback = new FacebookLoginCallback(this);

    public static FacebookFragment newInstance() {
        Bundle arguments = new Bundle();
        FacebookFragment fragment = new FacebookFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Looks up the views and registers loginCallback with the callback manager held by
     * MainApplication. The cast assumes the SDK's application context is that MainApplication. The
     * read permissions are passed as one comma-separated string.
     */
    private void bindViews(View view) {
        loginButton = (LoginButton) view.findViewById(R.id.login_button);
        loginButton.setReadPermissions("user_friends,user_photos,publish_actions");
        loginButton.setFragment(this);
        loginButton.registerCallback(((MainApplication) FacebookSdk.getApplicationContext()).getCallbackManager(), loginCallback);

        albumListLayout = (RelativeLayout) view.findViewById(R.id.rl_facebook_albumlist);
        albumList = (RecyclerView) view.findViewById(R.id.rv_album);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        albumList.setLayoutManager(layoutManager);
        logoutButton = (ImageView) view.findViewById(R.id.btn_logout);
    }

    /**
     * With a current access token, the album panel is shown and the login button hidden at once,
     * so a returning user skips the login screen. Exceptions are printed and ignored.
     */
    private void setupLogoutButton() {
        try {
            if (AccessToken.getCurrentAccessToken() != null) {
                albumListLayout.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.GONE);
            }
            logoutButton.setOnClickListener(new LogoutClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the saved "ProfileId" and asks the Graph API for that profile's albums with the
     * picture, id and name fields. The modal, non-cancelable progress dialog stays up until
     * AlbumsCallback cancels it. The method is package-private so the login callback can start a
     * load.
     */
    final void loadAlbums() {
        try {
            Log.e(TAG, "ProfileId : " + Preferences.getString(getActivity(), "ProfileId").toString());
            final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", "Loading...", true, false);
            dialog.show();
            GraphRequest getAlbums = new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/" + Preferences.getString(getActivity(), "ProfileId").toString() + "/albums/?fields=picture,id,name,type=normal",
                    null,
                    HttpMethod.GET,
                    new AlbumsCallback(this, dialog)
            );
            getAlbums.executeAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwarding to the shared callback manager is what delivers the login activity's result to
     * loginCallback. Without this call, the login button's callback would not fire.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((MainApplication) FacebookSdk.getApplicationContext()).getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facebook, container, false);
        bindViews(view);
        setupLogoutButton();
        analytics = FirebaseAnalytics.getInstance(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Profile.getCurrentProfile();
        // Both a token and a cached profile are required here. The profile id is saved only when
        // it is non-null, and the albums reload on every resume while the user is signed in.
        if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
            Log.e(TAG, "getCurrentProfile" + Profile.getCurrentProfile().getId());
            if (Profile.getCurrentProfile().getId() != null)
                Preferences.putString(getActivity(), "ProfileId", Profile.getCurrentProfile().getId());
            loadAlbums();

        }
    }
}
