/*
 * Adapter that draws each position as a blank coloured square: the base ArrayAdapter inflates the
 * TextView, then its text is cleared, its background takes the colour at the same index, and its
 * size comes from ImageEditingActivity.swatchSize.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class ColorSwatchAdapter extends ArrayAdapter {

    final ImageEditingActivity editorActivity;
    final ArrayList colors;

    ColorSwatchAdapter(ImageEditingActivity editorActivity, Context context, int resource, List objects, ArrayList colors) {
        super(context, resource, objects);
        this.editorActivity = editorActivity;
        this.colors = colors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the resource layout to be a TextView, and colors must hold at least as
        // many entries as the adapter has items, or get throws IndexOutOfBoundsException.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setBackgroundColor(((Integer) this.colors.get(position)).intValue());
        textView.setText("");
        // Fresh params replace any left on a recycled view before the size is set; requestLayout
        // makes a reused view measure again.
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) textView.getLayoutParams();
        // The swatch side is in pixels.
        params.width = ImageEditingActivity.swatchSize;
        params.height = ImageEditingActivity.swatchSize;
        textView.setLayoutParams(params);
        textView.requestLayout();
        return textView;
    }
}
