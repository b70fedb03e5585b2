/*
 * Handles the positive button: calls openPlayStore on the exit activity first, then dismisses the
 * dialog, so the dialog closes after the launch request.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.app.Dialog;
import android.view.View;

class ExitDialogYesClickListener implements View.OnClickListener {
    final ExitActivity activity;
    final Dialog dialog;

    ExitDialogYesClickListener(ExitActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.openPlayStore();
        dialog.dismiss();
    }
}
