// Stand-in for the Facebook SDK's LoginButton: a click signs in one local user with the asked
// permissions and hands the result, through the fragment's onActivityResult, to the callback
// registered with the CallbackManager.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LoginButton extends Button {
    /** The request code the sign-in result comes back under. */
    static final int LOGIN_REQUEST_CODE = 0xface;
    /** The one local user that every sign-in signs in. */
    static final String LOCAL_USER_ID = "100001";

    private final List<String> permissions = new ArrayList<>();
    private Fragment fragment;
    private CallbackManager callbackManager;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("Log in with Facebook");
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logIn();
            }
        });
    }

    /** Each string may hold several comma-separated permissions, as the sign-in scope does. */
    public void setReadPermissions(String... permissions) {
        this.permissions.clear();
        for (String permission : permissions) {
            for (String name : permission.split(",")) {
                this.permissions.add(name.trim());
            }
        }
    }

    /** The fragment whose onActivityResult receives the sign-in result. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        ((CallbackManager.Registry) callbackManager).register(LOGIN_REQUEST_CODE, callback);
    }

    private void logIn() {
        List<String> granted = new ArrayList<>(permissions);
        granted.add("public_profile");
        AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), LOCAL_USER_ID, granted));
        Profile.setCurrentProfile(new Profile(LOCAL_USER_ID));
        if (fragment != null) {
            fragment.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
        } else if (callbackManager != null) {
            callbackManager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
        }
    }
}
