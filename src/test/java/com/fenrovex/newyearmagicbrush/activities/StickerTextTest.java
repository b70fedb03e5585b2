/*
 * Robolectric tests of the editor activity's sticker and text tools. Each test opens the activity
 * on a 200 by 100 photo and clicks a toolbar button through dialog(). That button's dialog is then
 * driven by item clicks and synthetic touches. The tests check the sticker views added to the
 * fl_Sticker container and the bitmap the text tool leaves in AppConstants.stickerBitmap. The last
 * test checks the static colour list on its own.
 */
package com.fenrovex.newyearmagicbrush.activities;

import static com.fenrovex.newyearmagicbrush.activities.EditorTest.open;
import static com.fenrovex.newyearmagicbrush.activities.EditorTest.touch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrovex.newyearmagicbrush.AppConstants;
import com.fenrovex.newyearmagicbrush.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {
    ImageEditingActivity a;
    ViewGroup stickers;

    @Before
    public void setUp() {
        AppConstants.cropBitmap = TestSupport.photo(200, 100);
        a = open();
        stickers = (ViewGroup) a.findViewById(R.id.fl_Sticker);
    }

    Dialog dialog(int button) {
        a.findViewById(button).performClick();
        // Idling runs the main looper's pending tasks, so a dialog shown through a posted call
        // exists before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void stickerPlacedMovedTurnedDeselectedDeleted() {
        Dialog d = dialog(R.id.ll_Sticker);
        // The back button closes the dialog without placing anything, so the dialog is opened
        // again for the real pick.
        d.findViewById(R.id.back_dialog).performClick();
        assertFalse(d.isShowing());
        d = dialog(R.id.ll_Sticker);
        AdapterView categories = (AdapterView) d.findViewById(R.id.hl_Sticker);
        assertEquals(7, categories.getAdapter().getCount());
        categories.performItemClick(null, 2, 0);
        AdapterView grid = (AdapterView) d.findViewById(R.id.gridStickerList);
        assertEquals(25, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // The grid click can post the dismissal and the sticker insertion, so the looper is idled
        // before checking for both.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertEquals(1, stickers.getChildCount());
        View s = stickers.getChildAt(0);
        assertSame(s, a.activeSticker);
        // The 64 px sticker sits centred; drag it by (30, 20).
        float cx = s.getWidth() / 2f, cy = s.getHeight() / 2f;
        touch(s, MotionEvent.ACTION_DOWN, cx, cy);
        touch(s, MotionEvent.ACTION_MOVE, cx + 30, cy + 20);
        touch(s, MotionEvent.ACTION_UP, cx + 30, cy + 20);
        // The drag moved the sticker by (30, 20), so later touches add that offset to reach the
        // same spot.
        cx += 30;
        cy += 20;
        // Handle from (32, 32) to (0, 90.5) off the centre: twice the size, turned 45 degrees,
        // which puts the delete corner straight above the centre at 2 * 32 * sqrt(2); a tap
        // just inside it selects or deletes.
        touch(s, MotionEvent.ACTION_DOWN, cx + 32, cy + 32);
        touch(s, MotionEvent.ACTION_MOVE, cx, cy + 90.51f);
        touch(s, MotionEvent.ACTION_UP, cx, cy + 90.51f);
        // Clicking the main frame deselects the sticker, so the first tap on the corner only
        // selects it again and the child count stays at 1.
        a.findViewById(R.id.fl_Main).performClick();
        // cy - 86 is about 4.5 px inside the delete corner at 90.51 px above the centre.
        touch(s, MotionEvent.ACTION_DOWN, cx, cy - 86);
        touch(s, MotionEvent.ACTION_UP, cx, cy - 86);
        assertEquals(1, stickers.getChildCount());
        touch(s, MotionEvent.ACTION_DOWN, cx, cy - 86);
        // Deletion happens on the press itself, so no ACTION_UP is sent before the check.
        assertEquals(0, stickers.getChildCount());
        // The activity's own stickerViews list must be emptied along with the container.
        assertTrue(a.stickerViews.isEmpty());
    }

    @Test
    public void textStickerWithFontColourAlignment() {
        Dialog d = dialog(R.id.ll_Text);
        // Pressing done with empty text shows a toast and adds no sticker.
        d.findViewById(R.id.iv_done).performClick();
        assertEquals("Please enter text First", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stickers.getChildCount());
        EditText input = (EditText) d.findViewById(R.id.edittext);
        input.setText("Hi");
        AdapterView fonts = (AdapterView) d.findViewById(R.id.gvfontlist);
        assertEquals(37, fonts.getAdapter().getCount());
        // Index 36 is the last of the 37 fonts, and picking it must change the input's typeface.
        fonts.performItemClick(null, 36, 0);
        assertNotSame(Typeface.DEFAULT, input.getTypeface());
        ((AdapterView) d.findViewById(R.id.gvcolorlist)).performItemClick(null, 0, 0);
        // One click moves the alignment from centre to right, as in
        // alignmentCyclesCenterRightLeft.
        d.findViewById(R.id.iv_gravity).performClick();
        d.findViewById(R.id.iv_done).performClick();
        assertFalse(d.isShowing());
        assertEquals(1, stickers.getChildCount());
        Bitmap b = AppConstants.stickerBitmap;
        // The rendered bitmap must be narrower than the txtEnteredText view, so it cannot take
        // that view's full width.
        assertTrue(b.getWidth() < d.findViewById(R.id.txtEnteredText).getWidth());
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        boolean red = false;
        for (int p : px) {
            red |= p == Color.RED;
        }
        assertTrue(red);
    }

    @Test
    public void alignmentCyclesCenterRightLeft() {
        Dialog d = dialog(R.id.ll_Text);
        ImageView icon = (ImageView) d.findViewById(R.id.iv_gravity);
        EditText input = (EditText) d.findViewById(R.id.edittext);
        // Each click moves one step: centre to right, right to left, then left back to centre. The
        // icon shows the alignment just set.
        int[] icons = {R.drawable.ic_align_right, R.drawable.ic_align_left, R.drawable.ic_aligncenter};
        int[] gravities = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL};
        for (int i = 0; i < 3; i++) {
            icon.performClick();
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // The mask keeps only the horizontal bits, because the input's gravity may also hold
            // vertical bits.
            assertEquals(gravities[i], input.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    @Test
    public void colourListOrder() {
        List colors = ImageEditingActivity.buildColorList();
        assertEquals(125, colors.size());
        // Index 1 is hue 20 and index 12 is pure blue, which is HSV (240, 1, 1). That fits twelve
        // steps of 20 degrees from red.
        int[] expected = {Color.RED, Color.HSVToColor(new float[]{20, 1, 1}), Color.BLUE,
                Color.HSVToColor(new float[]{0, .25f, 1}), Color.HSVToColor(new float[]{0, 1, .5f}),
                Color.BLACK, Color.HSVToColor(new float[]{0, 0, .9f})};
        int[] at = {0, 1, 12, 19, 76, 114, 123};
        for (int i = 0; i < at.length; i++) {
            assertEquals(expected[i], colors.get(at[i]));
        }
    }
}
