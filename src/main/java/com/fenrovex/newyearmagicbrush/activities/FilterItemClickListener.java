/*
 * Applies a filter when a tile in the effect list is tapped. The tile is marked as selected in
 * effectAdapter and the list redraws. The position is then mapped to an effect id string and
 * passed to setEffect.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final ImageEditingActivity activity;

    FilterItemClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The selection is set before notifyDataSetChanged, so the redraw shows the new highlight.
        activity.effectAdapter.setSelectedPosition(position);
        activity.effectAdapter.notifyDataSetChanged();
        // The ids are not consecutive: position 3 gives "4", 7 gives "9" and 9 gives "12".
        // Position 0 passes "none". A position above 14 only moves the highlight, with no
        // setEffect call.
        if (position == 0) {
            activity.setEffect("none");
        } else if (position == 1) {
            activity.setEffect("1");
        } else if (position == 2) {
            activity.setEffect("2");
        } else if (position == 3) {
            activity.setEffect("4");
        } else if (position == 4) {
            activity.setEffect("5");
        } else if (position == 5) {
            activity.setEffect("6");
        } else if (position == 6) {
            activity.setEffect("7");
        } else if (position == 7) {
            activity.setEffect("9");
        } else if (position == 8) {
            activity.setEffect("10");
        } else if (position == 9) {
            activity.setEffect("12");
        } else if (position == 10) {
            activity.setEffect("14");
        } else if (position == 11) {
            activity.setEffect("15");
        } else if (position == 12) {
            activity.setEffect("16");
        } else if (position == 13) {
            activity.setEffect("17");
        } else if (position == 14) {
            activity.setEffect("18");
        }
    }
}
