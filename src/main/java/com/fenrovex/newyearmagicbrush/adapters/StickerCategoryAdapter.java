package com.fenrovex.newyearmagicbrush.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/** The sticker category icons in the sticker dialog's strip. */
public class StickerCategoryAdapter extends ItemAdapter<Integer> {

    public StickerCategoryAdapter(Context context, ArrayList<Integer> iconIds) {
        super(context, iconIds);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = imageCell(convertView, parent, dp(56));
        image.setImageResource(getItem(position));
        return image;
    }
}
