/*
 * Opens the soft keyboard for textInput and hides both the font and color lists, so only the input
 * and the keyboard are left in the text panel.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardClickListener implements View.OnClickListener {
    final ImageEditingActivity activity;

    ShowKeyboardClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as the font-list and
        // done listeners do with hideSoftInputFromWindow.
        inputMethodManager.showSoftInput(activity.textInput, InputMethodManager.SHOW_FORCED);
        activity.fontListLayout.setVisibility(View.GONE);
        activity.colorListLayout.setVisibility(View.GONE);
    }
}
