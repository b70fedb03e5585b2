/*
 * Supplies a DiscreteSeekBar.NumericTransformer that shows the seek bar's raw progress number, for
 * example 12 for progress 12, with no scaling or offset.
 */
package com.fenrovex.newyearmagicbrush.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class ImageEditingSeekBarFormatter extends DiscreteSeekBar.NumericTransformer {
    final ImageEditingActivity activity;

    ImageEditingSeekBarFormatter(ImageEditingActivity activity) {
        this.activity = activity;
    }

    /**
     * transform returns its argument unchanged.
     */
    @Override
    public int transform(int value) {
        return value;
    }
}
