/*
 * Drives the crop screen on a 400 by 300 photo placed in AppConstants.cropBitmap before the
 * activity starts. crop() clicks buttons on one shared activity and reads the result back from
 * that same static field.
 */
package com.fenrovex.newyearmagicbrush.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.fenrovex.newyearmagicbrush.AppConstants;
import com.fenrovex.newyearmagicbrush.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    CropImageActivity a;

    @Before
    public void setUp() {
        AppConstants.cropBitmap = TestSupport.photo(400, 300);
        a = Robolectric.buildActivity(CropImageActivity.class).setup().get();
    }

    /**
     * The buttons are clicked in the given order and then Done. The returned bitmap is whatever
     * Done left in AppConstants.cropBitmap.
     */
    Bitmap crop(int... buttons) {
        for (int id : buttons) {
            a.findViewById(id).performClick();
        }
        a.findViewById(R.id.buttonDone).performClick();
        return AppConstants.cropBitmap;
    }

    @Test
    public void customFrameDoneOpensEditor() {
        Bitmap b = crop(R.id.buttonCustom);
        assertEquals(400, b.getWidth());
        assertEquals(286, b.getHeight());
        assertEquals(ImageEditingActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void modesRotateAndCancel() {
        // On a 400 by 300 photo, 1:1 gives a 300 square, the shorter side. Circle keeps 300 rows,
        // with a transparent corner at (2,2) and an opaque centre.
        Bitmap b = crop(R.id.button1_1);
        assertEquals(300, b.getWidth());
        assertEquals(300, b.getHeight());
        b = crop(R.id.buttonCircle);
        assertEquals(300, b.getHeight());
        assertEquals(0, Color.alpha(b.getPixel(2, 2)));
        assertEquals(255, Color.alpha(b.getPixel(150, 150)));
        // Fit keeps all 400 by 300, and turning right makes it 300 by 400 with red near the top at
        // (150,10). A later left turn gives 300 rows with red near the left edge at (10,150).
        b = crop(R.id.buttonFitImage, R.id.buttonRotateRight);
        assertEquals(300, b.getWidth());
        assertEquals(400, b.getHeight());
        assertEquals(Color.RED, b.getPixel(150, 10));
        b = crop(R.id.buttonRotateLeft);
        assertEquals(300, b.getHeight());
        assertEquals(Color.RED, b.getPixel(10, 150));
        a.findViewById(R.id.buttonCancel).performClick();
        assertTrue(a.isFinishing());
    }
}
