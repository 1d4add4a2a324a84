/*
 * Signs a user in to Instagram and keeps the result. The constructor makes one random code
 * verifier per instance; authorize hashes it into the challenge sent with the authorize page, and
 * TokenTask sends the verifier itself when it trades the returned code for a token. So the
 * exchange only succeeds through the same InstagramAuth instance that opened the page.
 * AuthWebViewClient watches the WebView for the redirect and either starts TokenTask or reports
 * cancel or error. TokenTask stores the token in the shared session before the callback hears of
 * it.
 */
package com.syvitix.makemetall.instagram;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitix.makemetall.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Instagram sign-in by OAuth: the authorize page in a WebView dialog, then the code it redirects
 * back with is exchanged for a token that the session keeps. The app holds no client secret: it
 * proves that the code is its own by PKCE (RFC 7636), with a one-time verifier.
 */
public class InstagramAuth {

    private final Context context;
    private final String clientId;
    private final String codeVerifier;
    private final String redirectUri;
    private final String apiBase;
    private final InstagramSession session;

    /**
     * The base64url form that PKCE needs: URL-safe alphabet, no '=' padding and no line breaks, so
     * the text can go into a query string as is.
     */
    private static final int BASE64_URL = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    public InstagramAuth(Context context, String clientId, String redirectUri) {
        this.context = context;
        this.clientId = clientId;
        // 32 random bytes encode to 43 characters (256 bits / 6 bits per character, rounded up),
        // the shortest verifier length RFC 7636 allows.
        byte[] random = new byte[32];
        new SecureRandom().nextBytes(random);
        this.codeVerifier = Base64.encodeToString(random, BASE64_URL);
        this.redirectUri = redirectUri;
        // Both the authorize page and the token endpoint are built on this base.
        this.apiBase = context.getString(R.string.instagram_api_base);
        this.session = new InstagramSession(context);
    }

    public InstagramSession getSession() {
        return session;
    }

    /**
     * Shows the authorize page; the callback hears the outcome once the page redirects to
     * redirectUri.
     */
    public void authorize(InstagramAuthCallback callback) {
        String challenge;
        try {
            // S256 challenge: base64url of the SHA-256 of the verifier's ASCII bytes; the 32-byte
            // digest also encodes to 43 characters. The server hashes the verifier sent at the
            // exchange and compares it with this.
            challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256")
                    .digest(codeVerifier.getBytes(StandardCharsets.US_ASCII)), BASE64_URL);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide SHA-256, so this is not expected at run time; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WebView webView = new WebView(context);
        webView.setWebViewClient(new AuthWebViewClient(dialog, callback));
        dialog.setContentView(webView);
        dialog.show();
        // The challenge is not passed through Uri.encode because base64url characters need no
        // escaping.
        webView.loadUrl(apiBase + "/oauth/authorize/?client_id=" + Uri.encode(clientId)
                + "&redirect_uri=" + Uri.encode(redirectUri) + "&response_type=code"
                + "&code_challenge=" + challenge + "&code_challenge_method=S256");
    }

    /**
     * Stops at the redirect URI, which nothing serves: a code is exchanged, error=access_denied
     * means the user declined.
     */
    private class AuthWebViewClient extends WebViewClient {
        final Dialog dialog;
        final InstagramAuthCallback callback;

        AuthWebViewClient(Dialog dialog, InstagramAuthCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Pages before the redirect, such as the login form, load normally in the WebView.
            if (!url.startsWith(redirectUri)) {
                return false;
            }
            Uri uri = Uri.parse(url);
            String code = uri.getQueryParameter("code");
            // The dialog stays open while the code is exchanged; TokenTask dismisses it when done.
            if (code != null) {
                new TokenTask(dialog, callback).execute(code);
                return true;
            }
            // Any redirect without a code closes the dialog.
            dialog.dismiss();
            if ("access_denied".equals(uri.getQueryParameter("error"))) {
                callback.onCancel();
            } else {
                // error_description is null when the redirect carries none, so onError can get
                // null.
                callback.onError(uri.getQueryParameter("error_description"));
            }
            return true;
        }
    }

    /**
     * Exchanges the code for a token off the main thread and stores it in the session.
     */
    private class TokenTask extends AsyncTask<String, Void, InstagramToken> {
        final Dialog dialog;
        final InstagramAuthCallback callback;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order.
         */
        String error;

        TokenTask(Dialog dialog, InstagramAuthCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }

        @Override
        protected InstagramToken doInBackground(String... codes) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(apiBase + "/oauth/access_token").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // redirect_uri must match the one sent to the authorize page, and code_verifier is
                // the value whose hash was sent there.
                String form = "client_id=" + Uri.encode(clientId) + "&code_verifier=" + Uri.encode(codeVerifier)
                        + "&grant_type=authorization_code&redirect_uri=" + Uri.encode(redirectUri) + "&code=" + Uri.encode(codes[0]);
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
                // The "\A" delimiter makes Scanner return the whole body as one token. An HTTP
                // error status makes getInputStream throw, which lands in the catch below.
                InstagramToken token = new InstagramToken(new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next()));
                // Saved before returning, so the session already holds the token when onSuccess
                // runs.
                session.store(token);
                return token;
            } catch (Exception e) {
                // Network failures, HTTP errors and a response missing access_token or user.id all
                // end here; the message itself may be null.
                error = e.getMessage();
                return null;
            }
        }

        @Override
        protected void onPostExecute(InstagramToken token) {
            // Runs on the main thread, so the dialog and the callback are touched there.
            dialog.dismiss();
            if (token != null) {
                callback.onSuccess(token);
            } else {
                callback.onError(error);
            }
        }
    }
}
