/*
 * Attaches the given MoreAppsAdapter to ShareActivity's moreAppsList when run, as a Runnable that
 * can be posted to a thread or handler once the adapter exists.
 */
package com.fenrovex.newyearmagicbrush.activities;

import com.fenrovex.newyearmagicbrush.adapters.MoreAppsAdapter;

class ShareSetAdapterRunnable implements Runnable {
    final ShareActivity shareActivity;
    final MoreAppsAdapter adapter;

    ShareSetAdapterRunnable(ShareActivity shareActivity, MoreAppsAdapter adapter) {
        this.shareActivity = shareActivity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        shareActivity.moreAppsList.setAdapter(adapter);
    }
}
