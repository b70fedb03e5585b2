/*
 * Requests "ads/20" through ApiClient; AdsFetchCallback stores the parsed ad fields in AppConfig.
 */
package com.fenrovex.newyearmagicbrush.activities;

import com.fenrovex.newyearmagicbrush.api.ApiClient;

final class AdsFetchRunnable implements Runnable {
    @Override
    public void run() {
        ApiClient.request("", "ads/20", false,
                new AdsFetchCallback(this));
    }
}
