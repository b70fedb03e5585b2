/*
 * Opens the link of the app tapped in the exit screen's grid, using an ACTION_VIEW intent.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenrovex.newyearmagicbrush.api.AppConfig;

class ExitAppItemClickListener implements AdapterView.OnItemClickListener {
    final ExitActivity activity;

    ExitAppItemClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes AppConfig.exitAppLinks directly, so the grid must list apps in the same
        // order. A position past the list's end throws IndexOutOfBoundsException.
        Uri myUri = Uri.parse(AppConfig.exitAppLinks.get(position));
        Intent myIntent = new Intent(Intent.ACTION_VIEW, myUri);
        try {
            activity.startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
