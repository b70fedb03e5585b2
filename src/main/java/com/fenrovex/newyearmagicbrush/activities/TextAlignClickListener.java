/*
 * Cycles the text alignment on each click from center to right, then left, then back to center,
 * keeping textInput, the preview textView and the gravityButton icon in step.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fenrovex.newyearmagicbrush.R;

class TextAlignClickListener implements View.OnClickListener {
    final TextView textView;
    final ImageEditingActivity activity;

    TextAlignClickListener(ImageEditingActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // textAlign codes are 0 for center, 1 for right and 2 for left; starting at 0, three
        // clicks bring it back to 0. Any other value matches no branch, so the click does nothing.
        if (activity.textAlign == 0) {
            activity.textAlign = 1; // ALIGN_RIGHT
            activity.gravityButton.setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.ic_align_right));
            activity.textInput.setGravity(Gravity.RIGHT);
            textView.setGravity(Gravity.RIGHT);
        } else if (activity.textAlign == 1) {
            activity.gravityButton.setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.ic_align_left));
            activity.textInput.setGravity(Gravity.LEFT);
            textView.setGravity(Gravity.LEFT);
            // In this branch textAlign is set last rather than first. The order does not matter,
            // since the else-if chain reads textAlign only once per click.
            activity.textAlign = 2; // ALIGN_LEFT
        } else if (activity.textAlign == 2) {
            activity.textAlign = 0; // CENTER
            activity.gravityButton.setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.ic_aligncenter));
            activity.textInput.setGravity(Gravity.CENTER);
            textView.setGravity(Gravity.CENTER);
        }
    }
}
