/*
 * Turns the text typed in the activity's textInput into a bitmap sticker and places it on the
 * sticker container when the add button is clicked. The preview textView takes the input's text,
 * typeface, colors and gravity. Its drawing cache is then captured through an ImageView into the
 * shared AppConstants.stickerBitmap, which the new StickerView shows. The sticker is appended to
 * stickerViews, made the active text, and given a StickerOperationListener, and then the dialog
 * closes. Empty input only shows a toast and leaves the dialog open.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrovex.newyearmagicbrush.AppConstants;
import com.fenrovex.newyearmagicbrush.sticker.StickerView;

class AddTextClickListener implements View.OnClickListener {
    final ImageEditingActivity activity;
    final TextView textView;
    final Dialog dialog;

    AddTextClickListener(ImageEditingActivity activity, TextView textView, Dialog dialog) {
        this.activity = activity;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // matches("") is true only for the empty string, so text made only of spaces gets past
        // this check.
        if (activity.textInput.getText().toString().matches("")) {
            Toast.makeText(activity, "Please enter text First", Toast.LENGTH_SHORT).show();
        } else {
            activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                    0);

            String text = activity.textInput.getText().toString();
            if (!text.isEmpty()) {

                textView.setText(text);
                textView.setTypeface(activity.textInput.getTypeface());
                textView.setTextColor(activity.textInput.getTextColors());
                textView.setGravity(activity.textInput.getGravity());
                // The cache must be enabled before buildDrawingCache, so that getDrawingCache
                // returns the bitmap handed to textImage.
                textView.setDrawingCacheEnabled(true);
                ImageView textImage = new ImageView(activity);
                textView.buildDrawingCache();
                textImage.setImageBitmap(textView.getDrawingCache());

                // stickerBitmap is static shared state; the StickerView built below reads it, so
                // it must be set before setBitmap.
                AppConstants.stickerBitmap = ImageEditingActivity.captureView(textImage);
                AppConstants.stickerBitmap = activity.cropToContent(AppConstants.stickerBitmap);
                // Turned off only after captureView and cropToContent have produced stickerBitmap
                // from the cached image.
                textView.setDrawingCacheEnabled(false);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
            } else {
                Toast.makeText(activity, "text empty", Toast.LENGTH_SHORT).show();
            }

            final StickerView stickerView = new StickerView(activity);
            stickerView.setBitmap(AppConstants.stickerBitmap);

            // MATCH_PARENT in both directions with CENTER gravity makes each sticker view span the
            // whole container.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

            activity.stickerContainer.addView(stickerView, layoutParams);
            // stickerViews tracks the placed stickers in stacking order. It and the container must
            // change together; StickerOperationListener keeps them matched.
            activity.stickerViews.add(stickerView);
            activity.setActiveText(stickerView);

            // The listener holds this object to reach the activity, and holds the sticker so that
            // onRemove can take out exactly this view.
            stickerView.setOperationListener(
                    new StickerOperationListener(AddTextClickListener.this, stickerView));
            // The dialog is dismissed only on this path, after the sticker is added.
            dialog.dismiss();
        }
    }
}
