package com.syvitix.makemetall.instagram;

/**
 * Outcome of InstagramAuth.authorize, reported on the main thread.
 */
public interface InstagramAuthCallback {

    void onSuccess(InstagramToken token);

    void onCancel();

    void onError(String error);
}
