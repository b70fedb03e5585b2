/*
 * Shows drawable resource ids as square image cells. The public constructor uses 80 dp cells; the
 * package-level one lets a subclass pick another size.
 */
package com.fenrovex.newyearmagicbrush.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/** The stickers of one set, in list order, so a position indexes the same list. */
public class GalleryAdapter2 extends ItemAdapter<Integer> {
    private final int cellSize;

    public GalleryAdapter2(Context context, ArrayList<Integer> stickerIds) {
        this(context, stickerIds, 80);
    }

    GalleryAdapter2(Context context, ArrayList<Integer> imageIds, int cellSizeDp) {
        super(context, imageIds);
        // Converted to pixels once here, so getView reuses the value.
        cellSize = dp(cellSizeDp);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = imageCell(convertView, parent, cellSize);
        image.setImageResource(getItem(position));
        return image;
    }
}
