/*
 * Builds one 80 dp labelled cell per promoted app. The three lists are read by the same position
 * and the count comes from links, so icons and names must be at least as long as links and in the
 * same order.
 */
package com.fenrovex.newyearmagicbrush.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Promoted apps: each icon, loaded from its URL, above its name, in the order of the links. */
public class ExitAppAdapter extends ItemAdapter<String> {
    private final ArrayList<String> icons;
    private final ArrayList<String> names;

    public ExitAppAdapter(Context context, ArrayList<String> links, ArrayList<String> icons,
                          ArrayList<String> names) {
        super(context, links);
        this.icons = icons;
        this.names = names;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = labelledCell(convertView, parent, dp(80));
        // Picasso loads the icon asynchronously into the cell's image view, so a reused cell is
        // simply given a new load.
        Picasso.with(context).load(icons.get(position)).into((ImageView) cell.getChildAt(0));
        ((TextView) cell.getChildAt(1)).setText(names.get(position));
        return cell;
    }
}
