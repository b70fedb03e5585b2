/*
 * Handles the negative button of an exit dialog by dismissing that dialog and nothing else,
 * leaving the activity open and unchanged.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.app.Dialog;
import android.view.View;

class ExitDialogNoClickListener implements View.OnClickListener {
    final ExitActivity activity;
    final Dialog dialog;

    ExitDialogNoClickListener(ExitActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
