/*
 * Takes stickers out of edit mode when deselectAll is called, clearing the edit flag on
 * activeSticker and on activeText and skipping whichever of them is null.
 */
package com.fenrovex.newyearmagicbrush.activities;

import com.fenrovex.newyearmagicbrush.sticker.StickerEditListener;

class StickerEditStateListener implements StickerEditListener {
    final ImageEditingActivity activity;

    StickerEditStateListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deselectAll() {
        if (activity.activeSticker != null)
            activity.activeSticker.setInEdit(false);
        if (activity.activeText != null)
            activity.activeText.setInEdit(false);
    }
}
