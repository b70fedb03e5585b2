/*
 * Closes the exit activity by calling finish when the bound view is clicked, with no other action.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.view.View;

class ExitFinishClickListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitFinishClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
