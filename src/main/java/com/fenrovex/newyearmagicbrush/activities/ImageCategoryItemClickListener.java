package com.fenrovex.newyearmagicbrush.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenrovex.newyearmagicbrush.adapters.GalleryAdapter2;

import java.util.ArrayList;

class ImageCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final GridView gridView;
    final ImageEditingActivity activity;

    ImageCategoryItemClickListener(ImageEditingActivity activity, GridView gridView) {
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A fresh list is made before loading, so sets never mix. An index above 6 leaves it
        // empty, and the grid shows nothing.
        activity.stickerIds = new ArrayList<>();

        if (i == 0) {
            activity.loadStickerSet1();
        } else if (i == 1) {
            activity.loadStickerSet2();
        } else if (i == 2) {
            activity.loadStickerSet3();
        } else if (i == 3) {
            activity.loadStickerSet4();
        } else if (i == 4) {
            activity.loadStickerSet5();
        } else if (i == 5) {
            activity.loadStickerSet6();
        } else if (i == 6) {
            activity.loadStickerSet7();
        }

        // A new adapter is built on every click, over the list just filled.
        activity.stickerAdapter = new GalleryAdapter2(
                activity.getApplicationContext(), activity.stickerIds);
        gridView.setAdapter(activity.stickerAdapter);
    }
}
