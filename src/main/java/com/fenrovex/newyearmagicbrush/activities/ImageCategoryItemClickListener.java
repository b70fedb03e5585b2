/*
 * Rebuilds the sticker grid when a category is tapped. stickerIds gets a fresh list, the loader
 * for that position runs, and a new GalleryAdapter2 built over stickerIds is set on the grid and
 * kept in activity.stickerAdapter.
 */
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new empty list replaces stickerIds before the loader runs, and the adapter is built
        // from stickerIds afterward, so the grid shows whatever the loader left there.
        activity.stickerIds = new ArrayList<>();

        // Positions 0 to 6 map to loadStickerSet1 to loadStickerSet7. Any other position runs no
        // loader, so the grid gets an adapter over the empty list.
        if (position == 0) {
            activity.loadStickerSet1();
        } else if (position == 1) {
            activity.loadStickerSet2();
        } else if (position == 2) {
            activity.loadStickerSet3();
        } else if (position == 3) {
            activity.loadStickerSet4();
        } else if (position == 4) {
            activity.loadStickerSet5();
        } else if (position == 5) {
            activity.loadStickerSet6();
        } else if (position == 6) {
            activity.loadStickerSet7();
        }

        activity.stickerAdapter = new GalleryAdapter2(
                activity.getApplicationContext(), activity.stickerIds);
        gridView.setAdapter(activity.stickerAdapter);
    }
}
