/*
 * Reacts to the Instagram authorization result for InstagramFragment. Cancel and error show a
 * short message. Success stores the token on the fragment, copies the session's access token and
 * the token's id into SharedState, and starts InstagramFetchTask with those two values.
 */
package com.syvitix.makemetall.crop;

import com.syvitix.makemetall.instagram.InstagramAuthCallback;
import com.syvitix.makemetall.instagram.InstagramToken;
import com.syvitix.makemetall.share.SharedState;

class InstagramAuthListener implements InstagramAuthCallback {

    final InstagramFragment fragment;

    InstagramAuthListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.showMessage("OK. Maybe later?");
    }

    @Override
    public void onError(String error) {
        fragment.showMessage("Check your internet connection");
    }

    @Override
    public void onSuccess(InstagramToken token) {
        fragment.instagramToken = token;
        SharedState.instagramAccessToken = fragment.instagramSession.getAccessToken();
        SharedState.instagramId = token.id;
        new InstagramFetchTask(fragment).execute(SharedState.instagramAccessToken, SharedState.instagramId);
    }
}
