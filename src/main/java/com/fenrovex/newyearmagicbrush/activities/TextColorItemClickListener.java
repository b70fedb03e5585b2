/*
 * Applies the color tapped in the color list to both textInput and the preview textView, and
 * stores it in activity.textColor.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TextColorItemClickListener implements AdapterView.OnItemClickListener {
    final TextView textView;
    final ImageEditingActivity activity;

    TextColorItemClickListener(ImageEditingActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast needs each adapter item to be an Integer color value; any other type throws
        // ClassCastException, and a null item throws NullPointerException on unboxing.
        activity.textColor = (int) parent.getItemAtPosition(position);

        activity.textInput.setTextColor(activity.textColor);
        textView.setTextColor(activity.textColor);
    }
}
