/*
 * When run, cancels the progress dialog and then calls showAdDialog on the exit activity, so the
 * progress indicator closes before the ad dialog opens.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.app.ProgressDialog;

class ExitDialogDismissRunnable implements Runnable {
    final ExitActivity activity;
    final ProgressDialog dialog;

    ExitDialogDismissRunnable(ExitActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.cancel();
        activity.showAdDialog();
    }
}
