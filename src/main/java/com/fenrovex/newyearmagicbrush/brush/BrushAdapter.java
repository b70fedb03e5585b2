/*
 * Shows brush drawables as 60 dp square cells and frames the one at selectedPosition. The starting
 * value of -1 frames none.
 */
package com.fenrovex.newyearmagicbrush.brush;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrovex.newyearmagicbrush.adapters.ItemAdapter;

import java.util.ArrayList;

/** The brush icons; the chosen brush is framed. */
public class BrushAdapter extends ItemAdapter<Integer> {
    private int selectedPosition = -1;

    public BrushAdapter(Context context, ArrayList<Integer> brushIds) {
        super(context, brushIds);
    }

    public void setSelectedPosition(int position) {
        // Only the index is stored and nothing is redrawn here, so the frame moves once the cells
        // are built again.
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = imageCell(convertView, parent, dp(60));
        image.setImageResource(getItem(position));
        // Set on every call, because a reused cell may still carry the frame of an earlier
        // position.
        markSelected(image, position == selectedPosition);
        return image;
    }
}
