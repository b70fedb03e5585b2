package com.fenrovex.newyearmagicbrush.sticker;

/** Takes every sticker out of edit mode. */
public interface StickerEditListener {
    void deselectAll();
}
