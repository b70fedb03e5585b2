/*
 * Click handler for the sticker picker grid that turns the clicked entry into a StickerView on the
 * editor's canvas and closes the picker.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.fenrovex.newyearmagicbrush.sticker.StickerView;

class StickerPickListener implements AdapterView.OnItemClickListener {

    final ImageEditingActivity editorActivity;
    final GridView gridView;
    final Dialog pickerDialog;

    StickerPickListener(ImageEditingActivity editorActivity, GridView gridView, Dialog pickerDialog) {
        this.editorActivity = editorActivity;
        this.gridView = gridView;
        this.pickerDialog = pickerDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StickerView stickerView = new StickerView(this.editorActivity);
        // stickerIds holds boxed resource ids, so position must fall within the list and the entry
        // must not be null.
        stickerView.setImageResource(((Integer) this.editorActivity.stickerIds.get(position)).intValue());
        // Each sticker gets its own listener bound to it, so removal and selection act on this
        // exact view.
        stickerView.setOperationListener(new StickerOperationListenerImpl(this, stickerView));
        // addView applies these params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        this.editorActivity.stickerContainer.addView(stickerView, params);
        // stickerViews tracks every added sticker, and onRemove takes it out again.
        this.editorActivity.stickerViews.add(stickerView);
        // The sticker is added to stickerViews before it becomes active, so it is already tracked
        // when setActiveSticker runs.
        this.editorActivity.setActiveSticker(stickerView);
        this.gridView.setVisibility(View.GONE);
        // The grid is hidden and the dialog closed only after the sticker is in place.
        this.pickerDialog.dismiss();
    }
}
