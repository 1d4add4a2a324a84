package com.syvitix.makemetall.instagram;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the code exchange returns: the access token and the signed-in user's id.
 */
public class InstagramToken {

    public final String accessToken;
    public final String id;

    InstagramToken(JSONObject response) throws JSONException {
        accessToken = response.getString("access_token");
        id = response.getJSONObject("user").getString("id");
    }
}
