/*
 * Sends the exit-screen app list request through ApiClient and passes itself to ExitFetchCallback,
 * which reaches the activity through it to show the grid.
 */
package com.fenrovex.newyearmagicbrush.activities;

import com.fenrovex.newyearmagicbrush.api.ApiClient;

class ExitFetchRunnable implements Runnable {
    final ExitActivity activity;

    ExitFetchRunnable(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.request("", "app_link/fotolable_exit2/20", false,
                new ExitFetchCallback(this));
    }
}
