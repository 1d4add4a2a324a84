package com.syvitix.makemetall.crop;

import android.view.View;

import com.facebook.login.LoginManager;

/**
 * Signs out of Facebook and shows the login button again in place of the album list.
 */
class LogoutClickListener implements View.OnClickListener {

    final FacebookFragment fragment;

    LogoutClickListener(FacebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().logOut();
        fragment.albumListLayout.setVisibility(View.GONE);
        fragment.loginButton.setVisibility(View.VISIBLE);
    }
}
