/*
 * Attaches the given ExitAppAdapter to the exit activity's appGrid when run, as a Runnable that
 * can be posted to a thread or handler.
 */
package com.fenrovex.newyearmagicbrush.activities;

import com.fenrovex.newyearmagicbrush.adapters.ExitAppAdapter;

class ExitSetAdapterRunnable implements Runnable {
    final ExitActivity activity;
    final ExitAppAdapter adapter;

    ExitSetAdapterRunnable(ExitActivity activity, ExitAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.appGrid.setAdapter(adapter);
    }
}
