/*
 * Opens the tapped entry of the more-apps list with an ACTION_VIEW intent built from its link in
 * AppConfig.moreAppLinks.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenrovex.newyearmagicbrush.api.AppConfig;

class ShareAppItemClickListener implements AdapterView.OnItemClickListener {
    final ShareActivity activity;

    ShareAppItemClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes AppConfig.moreAppLinks directly, so the list must show apps in the
        // same order as moreAppLinks.
        Uri myUri = Uri.parse(AppConfig.moreAppLinks.get(position));
        // Uri.parse accepts any string; which app opens the link depends on its scheme, for
        // example https: or market:.
        Intent myIntent = new Intent(Intent.ACTION_VIEW, myUri);
        try {
            // ActivityNotFoundException is the only failure caught. When no app handles the URI, a
            // long toast appears and the screen stays as it is.
            activity.startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
