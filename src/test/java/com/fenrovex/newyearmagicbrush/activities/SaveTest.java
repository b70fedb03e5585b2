/*
 * Covers saving the edited picture: its size, its name from a counter in PrefsHelper, JPEG output,
 * and moving to the share screen. A failed write shows a toast and stays put. It also checks
 * cropToContent's trim to the bounds of the visible pixels.
 */
package com.fenrovex.newyearmagicbrush.activities;

import static com.fenrovex.newyearmagicbrush.activities.EditorTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.fenrovex.newyearmagicbrush.AppConstants;
import com.fenrovex.newyearmagicbrush.PrefsHelper;
import com.fenrovex.newyearmagicbrush.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    @Test
    public void saveWritesRisingJpegAndOpensShare() {
        AppConstants.cropBitmap = TestSupport.photo(200, 100);
        String dir = Environment.getExternalStorageDirectory() + "/" + AppConstants.folderName + "/";
        // The counter starts at 4, so the two saves must be named Magic_Brush_5 and then
        // Magic_Brush_6. Each save raises the stored count.
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), "fileCount", 4);
        for (int n = 5; n <= 6; n++) {
            ImageEditingActivity a = open();
            a.findViewById(R.id.iv_Save).performClick();
            View main = a.findViewById(R.id.fl_Main);
            // The saved result takes fl_Main's size, so the capture is of the whole main frame.
            assertEquals(main.getWidth(), AppConstants.resultBitmap.getWidth());
            assertEquals(main.getHeight(), AppConstants.resultBitmap.getHeight());
            assertEquals(dir + "Magic_Brush_" + n + ".jpeg", AppConstants.savedImagePath);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // decodeFile fills outMimeType from the file's bytes, so the JPEG format is checked
            // apart from the name's extension.
            Bitmap saved = BitmapFactory.decodeFile(AppConstants.savedImagePath, o);
            assertEquals("image/jpeg", o.outMimeType);
            assertEquals(main.getHeight(), saved.getHeight());
            assertEquals(ShareActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void failedWriteShowsToastAndStays() throws Exception {
        AppConstants.cropBitmap = TestSupport.photo(200, 100);
        // A plain file where the folder belongs, so the image cannot be written into it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConstants.folderName).createNewFile());
        ImageEditingActivity a = open();
        a.findViewById(R.id.iv_Save).performClick();
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void cropToContentTrimsToOpaqueBounds() {
        ImageEditingActivity a = new ImageEditingActivity();
        Bitmap b = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // A bitmap with nothing drawn has no content bounds, so the result is null.
        assertNull(a.cropToContent(b));
        b.setPixel(10, 5, Color.BLACK);
        // The box spans x 10 to 20 and y 5 to 8 inclusive, giving 11 by 4. The half-opaque white
        // pixel still counts, and the black pixel lands at (0,0).
        b.setPixel(20, 8, 0x80FFFFFF);
        Bitmap c = a.cropToContent(b);
        assertEquals(11, c.getWidth());
        assertEquals(4, c.getHeight());
        assertEquals(Color.BLACK, c.getPixel(0, 0));
    }
}
