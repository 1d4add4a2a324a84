/*
 * Click handler that starts Instagram sign-in. It builds a fresh InstagramAuth from the client id
 * and redirect string resources, keeps its session on the fragment so later handlers can reach it,
 * and authorizes with the fragment's authListener.
 */
package com.syvitix.makemetall.crop;

import android.view.View;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.instagram.InstagramAuth;

class InstagramAuthStartListener implements View.OnClickListener {

    final InstagramFragment fragment;

    InstagramAuthStartListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.instagramAuth = new InstagramAuth(
                fragment.getActivity(),
                fragment.getResources().getString(R.string.instagram_client_id),
                fragment.getResources().getString(R.string.instagram_redirect)
        );
        fragment.instagramSession = fragment.instagramAuth.getSession();
        fragment.instagramAuth.authorize(fragment.authListener);
    }
}
