/*
 * Drives the image editor on a 200 by 100 photo put in AppConstants.cropBitmap: opening, the
 * background blur bar, the magic brush overlay and the effect strip. open() and touch() drain the
 * main looper after building or touching, so posted work has run before any assertion. drawn()
 * renders a laid-out view into a bitmap of its size, so pixels and whole images can be compared.
 */
package com.fenrovex.newyearmagicbrush.activities;

import static com.fenrovex.newyearmagicbrush.activities.TestSupport.bitmapOf;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fenrovex.newyearmagicbrush.AppConstants;
import com.fenrovex.newyearmagicbrush.BitmapUtils;
import com.fenrovex.newyearmagicbrush.R;
import com.fenrovex.newyearmagicbrush.effects.EffectFilters;
import com.fenrovex.newyearmagicbrush.views.BrushOverlayView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    Bitmap photo;

    @Before
    public void setUp() {
        photo = TestSupport.photo(200, 100);
        AppConstants.cropBitmap = photo;
        // drawCount is a static counter raised by each stamped sprite, so it is zeroed here to
        // count only this test's sprites.
        BrushOverlayView.drawCount = 0;
    }

    static ImageEditingActivity open() {
        ImageEditingActivity a = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void touch(View v, int action, float x, float y) {
        // The arguments are downTime, eventTime, action, x, y and metaState. The times can be zero
        // because the brush overlay reads only the action and the coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The size comes from layout, so the view must already be laid out. A zero width or height
     * makes createBitmap throw.
     */
    static Bitmap drawn(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void opensWithBlurredCopyAndAdOnlyWithNetwork() {
        ImageEditingActivity a = open();
        // The original view holds the very photo object. The background's centre mixes red and
        // blue while the photo there stays pure blue, so the blur worked on a copy.
        assertSame(photo, bitmapOf((ImageView) a.findViewById(R.id.iv_Original)));
        int c = bitmapOf((ImageView) a.findViewById(R.id.iv_Background)).getPixel(100, 50);
        assertTrue(Color.red(c) > 0 && Color.blue(c) > 0);
        assertEquals(Color.BLUE, photo.getPixel(100, 50));
        assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        assertEquals(View.GONE, open().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void blurBarBlursFromOriginalByQuarter() {
        ImageEditingActivity a = open();
        SeekBar bar = (SeekBar) a.findViewById(R.id.sb_Blur);
        ImageView bg = (ImageView) a.findViewById(R.id.iv_Background);
        // These values fit a radius of progress / 4. Progress 40 matches a radius-10 blur, and 3
        // shows the unblurred photo object itself.
        bar.setProgress(40);
        assertTrue(bitmapOf(bg).sameAs(BitmapUtils.blur(a, photo, 10)));
        bar.setProgress(3);
        assertSame(photo, bitmapOf(bg));
        bar.setProgress(40);
        a.findViewById(R.id.iv_No_Blur).performClick();
        assertEquals(0, bar.getProgress());
        assertSame(photo, bitmapOf(bg));
    }

    @Test
    public void magicBrushDrawsAlongDragAndClears() {
        ImageEditingActivity a = open();
        // The overlay exists in its container only after the panel is opened and a sprite item is
        // picked.
        a.findViewById(R.id.ll_Magic_Brush).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.Magic_Panel).getVisibility());
        ((AdapterView) a.findViewById(R.id.grid_magic)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View brush = a.magicBrushView;
        assertSame(a.findViewById(R.id.fl_Magic_Brush_Container), brush.getParent());
        // The touch down stamps at (20,20). The move to (150,80) is hypot(130,60) ≈ 143.2 px away,
        // so 30 px spacing stamps at 30, 60, 90 and 120, leaving about 23 px. That makes 5 stamps
        // if any sprite bitmap is loaded.
        touch(brush, MotionEvent.ACTION_DOWN, 20, 20);
        touch(brush, MotionEvent.ACTION_MOVE, 150, 80);
        touch(brush, MotionEvent.ACTION_UP, 150, 80);
        assertTrue(BrushOverlayView.drawCount > 1);
        // cropToContent returns null for a fully transparent bitmap, as SaveTest shows, so
        // non-null proves strokes reached the overlay.
        assertNotNull(a.cropToContent(drawn(brush)));
        a.findViewById(R.id.clear_magic).performClick();
        assertEquals(0, BrushOverlayView.drawCount);
        assertNull(brush.getParent());
    }

    @Test
    public void effectsPerPositionAndOriginal() {
        ImageEditingActivity a = open();
        a.findViewById(R.id.ll_Effect).performClick();
        AdapterView strip = (AdapterView) a.findViewById(R.id.Effect_Panel);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(15, strip.getAdapter().getCount());
        ImageView iv = (ImageView) a.findViewById(R.id.iv_Original);
        // This point is a quarter across and halfway down, where the unfiltered picture is red, as
        // the last assertion checks.
        int x = iv.getWidth() / 4, y = iv.getHeight() / 2;
        strip.performItemClick(null, 1, 0);
        int c = drawn(iv).getPixel(x, y);
        // Item 1 gives a grey pixel: equal, non-zero red, green and blue. For items 3 and 7,
        // applying EffectFilters.applyEffect4 or applyEffect9 again changes nothing, so the item
        // had already applied that effect.
        assertTrue(Color.red(c) > 0 && Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        strip.performItemClick(null, 3, 0);
        Bitmap shown = drawn(iv);
        EffectFilters.applyEffect4(iv);
        assertTrue(shown.sameAs(drawn(iv)));
        strip.performItemClick(null, 7, 0);
        shown = drawn(iv);
        EffectFilters.applyEffect9(iv);
        assertTrue(shown.sameAs(drawn(iv)));
        strip.performItemClick(null, 0, 0);
        assertEquals(Color.RED, drawn(iv).getPixel(x, y));
    }
}
