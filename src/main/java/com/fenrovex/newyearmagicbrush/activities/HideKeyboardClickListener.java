/*
 * Switches the text panel to the font list: it shows fontListLayout, hides colorListLayout and
 * closes the soft keyboard for textInput.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
    final ImageEditingActivity activity;

    HideKeyboardClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fontListLayout.setVisibility(View.VISIBLE);
        activity.colorListLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through textInput's window token; flag 0 adds no extra conditions
        // to the request.
        imm.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
    }
}
