package com.zalsator.pro.mbanking.network.ResponseModels;

import com.google.gson.JsonElement;

/**
 * Decrypted reply of every request. A true status means the request failed and message says why;
 * data holds the reply's JSON, so getData().toString() can be read with new JSONObject(...).
 */
public class GeneralResponse {
    private Boolean status;
    private String message;
    private JsonElement data;
    private String token;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }

    public String getToken() {
        return token;
    }
}
