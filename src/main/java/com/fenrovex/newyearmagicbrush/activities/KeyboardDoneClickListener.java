/*
 * Closes the soft keyboard for textInput and switches the text panel to the color list, the
 * reverse of HideKeyboardClickListener's font-list switch.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardDoneClickListener implements View.OnClickListener {
    final ImageEditingActivity activity;

    KeyboardDoneClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
        // After this, the color list is the only one of the two lists left visible.
        activity.colorListLayout.setVisibility(View.VISIBLE);
        activity.fontListLayout.setVisibility(View.GONE);
    }
}
