/*
 * Per-sticker callbacks, each tied to the sticker it was created with, that reach the editor
 * through the picker listener. Removal drops the sticker from stickerViews and from the container,
 * selection moves the in-edit flag to the chosen view, and bring-to-front reorders only
 * stickerViews.
 */
package com.fenrovex.newyearmagicbrush.activities;

import com.fenrovex.newyearmagicbrush.sticker.StickerListener;
import com.fenrovex.newyearmagicbrush.sticker.StickerView;

class StickerOperationListenerImpl implements StickerListener {
    final StickerView sticker;
    final StickerPickListener pickerListener;

    StickerOperationListenerImpl(StickerPickListener pickerListener, StickerView sticker) {
        this.pickerListener = pickerListener;
        this.sticker = sticker;
    }

    @Override
    public void onRemove() {
        this.pickerListener.editorActivity.stickerViews.remove(this.sticker);
        this.pickerListener.editorActivity.stickerContainer.removeView(this.sticker);
    }

    @Override
    public void onSelect(StickerView stickerView) {
        // activeSticker must be non-null; the old flag is cleared before the new one is set, so
        // selecting the already-active sticker leaves it in edit.
        this.pickerListener.editorActivity.activeSticker.setInEdit(false);
        this.pickerListener.editorActivity.activeSticker = stickerView;
        this.pickerListener.editorActivity.activeSticker.setInEdit(true);
    }

    // Moves the sticker to the end of the list
    @Override
    public void onBringToFront(StickerView stickerView) {
        // Example: with [A, B, C] and B brought forward, index 1 is removed and appended, giving
        // [A, C, B]; a sticker that is already last stays in place.
        int currentIndex = this.pickerListener.editorActivity.stickerViews.indexOf(stickerView);
        if (currentIndex != this.pickerListener.editorActivity.stickerViews.size() - 1) {
            StickerView removed = this.pickerListener.editorActivity.stickerViews.remove(currentIndex);
            this.pickerListener.editorActivity.stickerViews.add(this.pickerListener.editorActivity.stickerViews.size(),
                    removed);
        }

    }
}
