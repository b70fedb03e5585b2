package com.fenrovex.newyearmagicbrush.api;

/**
 * Receives the answer of one ApiClient request.
 */
public interface ApiCallback {
    void onResponse(int statusCode, String body);

    void onFailure(int statusCode, String body);
}
