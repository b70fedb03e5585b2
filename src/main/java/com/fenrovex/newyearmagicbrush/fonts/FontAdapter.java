/*
 * Shows the same sample text in each asset font as a full-width 48 dp row. The asset path at a
 * position picks that row's typeface.
 */
package com.fenrovex.newyearmagicbrush.fonts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrovex.newyearmagicbrush.adapters.ItemAdapter;

import java.util.Arrays;

/** A sample text in each font, the fonts given as asset file names. */
public class FontAdapter extends ItemAdapter<String> {

    public FontAdapter(Context context, String[] fontFiles) {
        // Arrays.asList wraps the array in a fixed-size list, so no item can be added or removed
        // later.
        super(context, Arrays.asList(fontFiles));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView sample;
        if (convertView instanceof TextView) {
            sample = (TextView) convertView;
        } else {
            sample = new TextView(context);
            sample.setText("Abc");
            sample.setGravity(Gravity.CENTER);
            sample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            sample.setTextColor(Color.WHITE);
            sample.setBackgroundColor(0xFF424242);
            setSize(sample, parent, ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        }
        // The typeface is built anew on every call, including for reused rows, so each scroll
        // reads the asset again.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), getItem(position)));
        return sample;
    }
}
