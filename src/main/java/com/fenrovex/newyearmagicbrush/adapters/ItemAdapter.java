package com.fenrovex.newyearmagicbrush.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Base of the app's adapters: holds the items and builds item views in code, sized for either a
 * grid or a HorizontalListView (a Gallery, which only takes its own layout params).
 */
public abstract class ItemAdapter<T> extends BaseAdapter {
    private static final int SELECTED_COLOR = 0xFFFFB300;

    protected final Context context;
    protected final List<T> items;

    protected ItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected final int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Sizes an item view for its parent; width and height are pixels or MATCH/WRAP constants. */
    protected static void setSize(View item, ViewGroup parent, int width, int height) {
        item.setLayoutParams(parent instanceof Gallery
                ? new Gallery.LayoutParams(width, height)
                : new AbsListView.LayoutParams(width, height));
    }

    /** A square image item with a small padding frame, or convertView when it is one. */
    protected final ImageView imageCell(View convertView, ViewGroup parent, int size) {
        if (convertView instanceof ImageView) {
            return (ImageView) convertView;
        }
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setPadding(dp(4), dp(4), dp(4), dp(4));
        setSize(image, parent, size, size);
        return image;
    }

    /** An image (child 0) above a one-line label (child 1), or convertView when it is one. */
    protected final LinearLayout labelledCell(View convertView, ViewGroup parent, int width) {
        if (convertView instanceof LinearLayout) {
            return (LinearLayout) convertView;
        }
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(dp(4), dp(4), dp(4), dp(4));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int imageSize = width - dp(8);
        cell.addView(image, new LinearLayout.LayoutParams(imageSize, imageSize));
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // White with a dark shadow stays readable on light and dark backgrounds.
        label.setTextColor(Color.WHITE);
        label.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        cell.addView(label, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setSize(cell, parent, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return cell;
    }

    /** Frames the chosen item with a coloured background inside its padding. */
    protected static void markSelected(View item, boolean selected) {
        item.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
    }
}
