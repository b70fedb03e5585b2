/*
 * Click handler for the font grid: it loads the typeface whose asset path sits at the clicked
 * position in the editor's fontFiles and keeps it in textTypeface. It then applies that typeface
 * to the editor's text input and to the given preview TextView. A position beyond fontFiles throws
 * ArrayIndexOutOfBoundsException.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class FontPickListener implements AdapterView.OnItemClickListener {

    final ImageEditingActivity editorActivity;
    final TextView textView;

    FontPickListener(ImageEditingActivity editorActivity, TextView textView) {
        this.editorActivity = editorActivity;
        this.textView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.editorActivity.textTypeface = Typeface.createFromAsset(this.editorActivity.getAssets(), this.editorActivity.fontFiles[position]);
        this.editorActivity.textInput.setTypeface(this.editorActivity.textTypeface);
        this.textView.setTypeface(this.editorActivity.textTypeface);
    }
}
