/*
 * Sends the share-screen app list request through ApiClient, passing itself to ShareFetchCallback,
 * which uses its activity field to call loadMoreApps afterward.
 */
package com.fenrovex.newyearmagicbrush.activities;

import com.fenrovex.newyearmagicbrush.api.ApiClient;

class ShareFetchRunnable implements Runnable {
    final ShareActivity activity;

    ShareFetchRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.request("", "app_link/fotolable_splash22/20", false,
                new ShareFetchCallback(this));
    }
}
