package com.fenrovex.newyearmagicbrush.activities;

import com.fenrovex.newyearmagicbrush.AppConstants;
import com.fenrovex.newyearmagicbrush.BitmapUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class BrushSizeSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    final ImageEditingActivity activity;

    BrushSizeSeekListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Integer division: 7 gives 1, 3 gives 0.
        activity.blurRadius = value / 4;
        // At zero the original bitmap is shown unblurred and blurRadius is held at 1.
        if (activity.blurRadius == 0) {
            activity.blurRadius = 1;
            activity.backgroundImage.setImageBitmap(
                    AppConstants.cropBitmap);
        } else {
            // Each change blurs from the original AppConstants.cropBitmap, not the last
            // result, so the blur never builds up.
            activity.backgroundImage.setImageBitmap(
                    BitmapUtils.blur(activity,
                            AppConstants.cropBitmap, activity.blurRadius));
        }
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }
}
