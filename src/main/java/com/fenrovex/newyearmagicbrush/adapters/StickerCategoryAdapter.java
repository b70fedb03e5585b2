package com.fenrovex.newyearmagicbrush.adapters;

import android.content.Context;

import java.util.ArrayList;

/** The sticker category icons in the sticker dialog's strip: smaller cells of the same kind. */
public class StickerCategoryAdapter extends GalleryAdapter2 {

    public StickerCategoryAdapter(Context context, ArrayList<Integer> iconIds) {
        super(context, iconIds, 56);
    }
}
