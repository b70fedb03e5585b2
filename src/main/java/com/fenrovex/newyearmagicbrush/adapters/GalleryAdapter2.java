package com.fenrovex.newyearmagicbrush.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/** The stickers of one set, in list order, so a position indexes the same list. */
public class GalleryAdapter2 extends ItemAdapter<Integer> {

    public GalleryAdapter2(Context context, ArrayList<Integer> stickerIds) {
        super(context, stickerIds);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = imageCell(convertView, parent, dp(80));
        image.setImageResource(getItem(position));
        return image;
    }
}
