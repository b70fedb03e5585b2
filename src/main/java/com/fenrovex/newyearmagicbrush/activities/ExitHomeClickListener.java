/*
 * Returns to MainActivity and then finishes the exit activity.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.content.Intent;
import android.view.View;

import com.fenrovex.newyearmagicbrush.MainActivity;

class ExitHomeClickListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitHomeClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent myIntent = new Intent(activity.getApplicationContext(),
                MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it are cleared instead of a new copy being stacked on top.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
        activity.finish();
    }
}
