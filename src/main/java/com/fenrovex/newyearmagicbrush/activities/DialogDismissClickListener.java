/*
 * Closes the dialog it was constructed with when the bound view is clicked, with no other effect
 * on the activity or its state.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ImageEditingActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(ImageEditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
