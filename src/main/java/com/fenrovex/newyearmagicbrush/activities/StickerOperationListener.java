package com.fenrovex.newyearmagicbrush.activities;

import com.fenrovex.newyearmagicbrush.sticker.StickerListener;
import com.fenrovex.newyearmagicbrush.sticker.StickerView;

/**
 * Keeps the activity's sticker list, container and active sticker matched with what one sticker
 * view reports.
 */
class StickerOperationListener implements StickerListener {
    final AddTextClickListener owner;
    final StickerView sticker;

    StickerOperationListener(AddTextClickListener owner, StickerView stickerView) {
        this.owner = owner;
        this.sticker = stickerView;
    }

    @Override
    public void onRemove() {
        // Removes the sticker from the list and the container together.
        owner.activity.stickerViews.remove(sticker);
        owner.activity.stickerContainer.removeView(sticker);
    }

    @Override
    public void onSelect(StickerView view) {
        // activeText must already be non-null here: activeSticker is null-checked, activeText
        // is not.
        owner.activity.activeText.setInEdit(false);
        owner.activity.activeText = view;
        owner.activity.activeText.setInEdit(true);
        if (owner.activity.activeSticker != null)
            owner.activity.activeSticker.setInEdit(false);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        // Moves the sticker to the end of stickerViews, so [A, B, C] with A becomes [B, C, A]. Only
        // the list changes; the container's views keep their order. The sticker must be in the
        // list, or indexOf gives -1 and remove throws.
        int currentIndex = owner.activity.stickerViews.indexOf(stickerView);
        if (currentIndex == owner.activity.stickerViews.size() - 1) {
            return;
        }
        StickerView removed = owner.activity.stickerViews.remove(currentIndex);
        owner.activity.stickerViews.add(owner.activity.stickerViews.size(), removed);
    }
}
