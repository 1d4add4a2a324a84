/*
 * Click handler that signs the user out of Instagram and returns to the login panel. It clears the
 * token and id in SharedState, resets the session and swaps the content layout for the login
 * layout.
 */
package com.syvitix.makemetall.crop;

import android.view.View;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.instagram.InstagramAuth;
import com.syvitix.makemetall.share.SharedState;

class InstagramLoginClickListener implements View.OnClickListener {
    final InstagramFragment fragment;

    InstagramLoginClickListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The session is created on demand when none exists yet, so reset() below always has a
        // session to act on, even if sign-in never ran in this fragment.
        if (fragment.instagramSession == null) {
            fragment.instagramAuth = new InstagramAuth(
                    fragment.getActivity(),
                    fragment.getResources().getString(R.string.instagram_client_id),
                    fragment.getResources().getString(R.string.instagram_redirect)
            );
            fragment.instagramSession = fragment.instagramAuth.getSession();
        }
        SharedState.instagramId = null;
        SharedState.instagramAccessToken = null;
        fragment.instagramSession.reset();
        fragment.contentLayout.setVisibility(View.GONE);
        fragment.loginLayout.setVisibility(View.VISIBLE);
    }
}
