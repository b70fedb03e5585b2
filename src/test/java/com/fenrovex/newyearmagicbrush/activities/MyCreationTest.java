/*
 * Tests the gallery of saved creations: image files in the app folder on external storage, the
 * read-storage permission flow, and picking a photo that leads to cropping. setUp clears the
 * static AppConstants.galleryFiles and creates the folder, because save() writes straight into it.
 * Permissions are granted or denied on the shared application shadow, so an earlier call's state
 * stays until changed. RealMedia swaps Robolectric's MediaStore shadow for the real decoder in one
 * test only.
 */
package com.fenrovex.newyearmagicbrush.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.fenrovex.newyearmagicbrush.AppConstants;
import com.fenrovex.newyearmagicbrush.MainActivity;
import com.fenrovex.newyearmagicbrush.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.*;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * This folder lies under Robolectric's own external storage directory, which the screen lists.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);

    @Before
    public void setUp() {
        AppConstants.galleryFiles.clear();
        folder.mkdirs();
    }

    /**
     * Writes PNG bytes even when the name ends in .jpeg. The two-item grid below shows that files
     * named .jpeg and .png both count.
     */
    private static void save(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        TestSupport.photo(37, 23).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * With granted false nothing is changed, so any earlier denyPermissions call stays in force.
     */
    private static MyCreationActivity open(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        }
        return Robolectric.buildActivity(MyCreationActivity.class).setup().get();
    }

    @Test
    public void homeButtonShowsSavedImagesAndBackGoesHome() throws Exception {
        save(new File(folder, "a.jpeg"));
        save(new File(folder, "b.png"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnMyCreation).performClick();
        MyCreationActivity my = Robolectric.buildActivity(MyCreationActivity.class,
                TestSupport.next(home, MyCreationActivity.class)).setup().get();
        // Runs the work the screen posted to the main looper, after which the grid holds one cell
        // per saved file.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, my.galleryGrid.getVisibility());
        assertEquals(View.GONE, my.emptyImage.getVisibility());
        assertEquals(2, my.galleryGrid.getChildCount());
        assertNotNull(TestSupport.bitmapOf((ImageView) my.galleryGrid.getChildAt(1)));
        my.backButton.performClick();
        TestSupport.next(my, MainActivity.class);
        assertTrue(my.isFinishing());
    }

    @Test
    public void emptyFolderShowsPictureAndMissingPermissionIsAsked() {
        // With an empty folder, this stale name must not count: the empty picture shows and the
        // grid is hidden.
        AppConstants.galleryFiles.add("stale.jpeg");
        MyCreationActivity my = open(true);
        assertEquals(View.VISIBLE, my.emptyImage.getVisibility());
        assertEquals(View.GONE, my.galleryGrid.getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ);
        // Without the permission, the screen asks for READ alone, with request code 5.
        ShadowActivity.PermissionsRequest asked = shadowOf(open(false)).getLastRequestedPermission();
        assertEquals(5, asked.requestCode);
        assertArrayEquals(new String[] {READ}, asked.requestedPermissions);
    }

    @Test
    public void permissionGrantedLaterShowsImagesAndDenialIsAskedOnlyOnceMore() throws Exception {
        save(new File(folder, "a.jpeg"));
        MyCreationActivity my = open(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        // The grant result alone makes the screen load the folder, so one file gives one cell.
        my.onRequestPermissionsResult(5, new String[] {READ}, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, my.galleryGrid.getVisibility());
        assertEquals(View.GONE, my.emptyImage.getVisibility());
        assertEquals(1, my.galleryGrid.getChildCount());

        // The first denial leads to a fresh request, so a new object becomes the latest. The
        // second denial asks nothing, so the same object stays the latest.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ);
        MyCreationActivity activity = open(false);
        ShadowActivity denied = shadowOf(activity);
        ShadowActivity.PermissionsRequest first = denied.getLastRequestedPermission();
        activity.onRequestPermissionsResult(5, new String[] {READ}, new int[] {PackageManager.PERMISSION_DENIED});
        ShadowActivity.PermissionsRequest again = denied.getLastRequestedPermission();
        assertNotSame(first, again);
        activity.onRequestPermissionsResult(5, new String[] {READ}, new int[] {PackageManager.PERMISSION_DENIED});
        assertSame(again, denied.getLastRequestedPermission());
    }

    // Robolectric fakes a 100x100 picture here; this runs the platform's own decoding instead.
    @Implements(MediaStore.Images.Media.class)
    public static class RealMedia {
        /**
         * Robolectric's shadow would return its own fake bitmap, so the decoded size could not be
         * checked. This calls the real method instead.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // @Direct runs the real framework method and skips every shadow, this one included, so
            // the call does not loop back here.
            return Reflector.reflector(Media.class).getBitmap(resolver, uri);
        }
    }

    @ForType(MediaStore.Images.Media.class)
    interface Media {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri);
    }

    @Test
    @Config(shadows = RealMedia.class)
    public void pickedPhotoOpensCrop() throws Exception {
        MyCreationActivity my = open(true);
        my.findViewById(R.id.ivGallery).performClick();
        // The gallery button starts ACTION_PICK with request code 2.
        ShadowActivity.IntentForResult pick = shadowOf(my).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(folder, "photo.png");
        save(photo);
        // Delivers the saved file's Uri as the pick result. The activity decodes it into
        // AppConstants.cropBitmap, which keeps 37 by 23, and opens the crop screen.
        shadowOf(my).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(37, AppConstants.cropBitmap.getWidth());
        assertEquals(23, AppConstants.cropBitmap.getHeight());
        TestSupport.next(my, CropImageActivity.class);
    }
}
