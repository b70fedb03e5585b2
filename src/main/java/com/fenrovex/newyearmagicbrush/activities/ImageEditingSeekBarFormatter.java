package com.fenrovex.newyearmagicbrush.activities;

class ImageEditingSeekBarFormatter extends org.adw.library.widgets.discreteseekbar.f {
    final ImageEditingActivity activity;

    ImageEditingSeekBarFormatter(ImageEditingActivity activity) {
        this.activity = activity;
    }

    /**
     * a returns its argument unchanged.
     */
    @Override
    public int a(int i) {
        return i;
    }
}
