/*
 * Click handler for the creation screen that opens the main activity and then finishes the
 * creation screen, so pressing back afterwards does not return to it.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.content.Intent;
import android.view.View;

import com.fenrovex.newyearmagicbrush.MainActivity;

class BackToMainListener implements View.OnClickListener {
    final MyCreationActivity activity;

    BackToMainListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
