/*
 * Builds a 72 dp labelled cell for each EffectItem, thumbnail above and name below, and frames the
 * one at selectedPosition. The starting value of -1 frames none.
 */
package com.fenrovex.newyearmagicbrush.effects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrovex.newyearmagicbrush.adapters.ItemAdapter;

import java.util.ArrayList;

/** Effect thumbnails with their names; the chosen effect is framed. */
public class EffectAdapter extends ItemAdapter<EffectItem> {
    private int selectedPosition = -1;

    public EffectAdapter(Context context, ArrayList<EffectItem> effects) {
        super(context, effects);
    }

    public void setSelectedPosition(int position) {
        // Only the index is stored; the cells show the change once getView runs again.
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EffectItem effect = getItem(position);
        LinearLayout cell = labelledCell(convertView, parent, dp(72));
        ((ImageView) cell.getChildAt(0)).setImageResource(effect.getDrawable());
        ((TextView) cell.getChildAt(1)).setText(effect.getName());
        // Reset on every call, so a reused cell does not keep the frame of its earlier position.
        markSelected(cell, position == selectedPosition);
        return cell;
    }
}
