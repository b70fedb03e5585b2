package com.fenrovex.newyearmagicbrush.sticker;

/** What a StickerView reports to its owner. */
public interface StickerListener {
    void onRemove();

    void onSelect(StickerView stickerView);

    void onBringToFront(StickerView stickerView);
}
