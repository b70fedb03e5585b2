/*
 * Covers the share screen: four app buttons that send the saved image with text, a chooser, back
 * and home, and the more-apps row filled from the server. setUp sends HTTP to the stub, empties
 * the static more-app lists and sets savedImagePath. offline() removes the active network before
 * building, so the row stays empty unless a test feeds a response in directly.
 */
package com.fenrovex.newyearmagicbrush.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.AdapterView;

import com.fenrovex.newyearmagicbrush.AppConstants;
import com.fenrovex.newyearmagicbrush.R;
import com.fenrovex.newyearmagicbrush.api.ApiClient;
import com.fenrovex.newyearmagicbrush.api.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The buttons are in the same order as the package names checked in the first test.
     */
    static final int[] BUTTONS = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_hike, R.id.iv_instagram};

    @Before
    public void setUp() throws Exception {
        TestSupport.useStubServer();
        clearLists();
        // The share intents turn this path into a file: Uri.
        AppConstants.savedImagePath = "/sdcard/a.jpeg";
    }

    private static void clearLists() {
        AppConfig.moreAppIcons.clear();
        AppConfig.moreAppNames.clear();
        AppConfig.moreAppLinks.clear();
    }

    private static ShareActivity offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    private static AdapterView<?> row(ShareActivity share) {
        return (AdapterView<?>) share.findViewById(R.id.grid_More_Apps);
    }

    @Test
    public void appButtonsSendImageAndTextOrToast() {
        ShareActivity share = offline();
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.bsb.hike", "com.instagram.android"};
        for (int i = 0; i < 4; i++) {
            share.findViewById(BUTTONS[i]).performClick();
            Intent send = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            assertEquals(Uri.parse("file:///sdcard/a.jpeg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
            // Each send carries the image as a file Uri in EXTRA_STREAM. Its text is shareText, "
            // Create By : " and creatorName.
            assertEquals(AppConstants.shareText + " Create By : " + AppConstants.creatorName,
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
        share.findViewById(R.id.iv_more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // With checkActivities(true) and no app to receive the intent, each of the four buttons
        // shows a toast instead. The earlier successful sends showed none, so the count is 4.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int id : BUTTONS) {
            share.findViewById(id).performClick();
        }
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void backFinishesAndHomeOpensMyCreation() {
        ShareActivity share = offline();
        share.findViewById(R.id.iv_back).performClick();
        assertTrue(share.isFinishing());
        share = offline();
        share.findViewById(R.id.iv_home).performClick();
        // Home clears the task, with the flags exactly NEW_TASK | CLEAR_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                TestSupport.next(share, MyCreationActivity.class).getFlags());
        assertTrue(share.isFinishing());
    }

    @Test
    public void moreAppsComeFromServerFromIndexFour() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The adapter and the click listener are both set only once the server response has been
        // handled.
        TestSupport.waitFor(() -> row(share).getAdapter() != null && row(share).getOnItemClickListener() != null);
        // These are the six names from the stub response, in the order they are stored.
        assertEquals(Arrays.asList("Bell Booth", "Moon Mirror", "Candle Light", "Winter Blur", "Ribbon Card",
                "Spark Paint"), AppConfig.moreAppNames);
        assertEquals(6, row(share).getAdapter().getCount());
        row(share).performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.bellbooth", shadowOf(share).getNextStartedActivity().getDataString());
    }

    /**
     * Builds a body with the fields the callbacks read: ac_link, privacy_link and a data array.
     * Each entry reuses its name as its link and icon.
     */
    private static String apps(String... names) throws Exception {
        JSONArray data = new JSONArray();
        for (String name : names) {
            data.put(new JSONObject().put("application_name", name).put("application_link", name).put("icon_link", name));
        }
        return new JSONObject().put("ac_link", "a").put("privacy_link", "p").put("data", data).toString();
    }

    @Test
    public void fiveEntriesPutTheLastFirstAndFewerThanFourLoadNothing() throws Exception {
        ShareActivity share = offline();
        // The callback is fed response bodies directly, with no network call.
        ShareFetchCallback callback = new ShareFetchCallback(new ShareFetchRunnable(share));
        // Three entries are stored, but the row gets no adapter.
        callback.onResponse(200, apps("a", "b", "c"));
        assertEquals(Arrays.asList("a", "b", "c"), AppConfig.moreAppNames);
        assertNull(row(share).getAdapter());
        clearLists();
        // With five entries the last moves to the front, giving e, a, b, c, d, and the row shows
        // all five.
        callback.onResponse(200, apps("a", "b", "c", "d", "e"));
        assertEquals(Arrays.asList("e", "a", "b", "c", "d"), AppConfig.moreAppNames);
        assertEquals(5, row(share).getAdapter().getCount());
    }

    @Test
    public void failedOrMalformedFetchesKeepTheLists() {
        ShareActivity share = offline();
        AppConfig.moreAppNames.add("kept");
        AppConfig.exitAppNames.clear();
        AppConfig.exitAppNames.add("kept");
        // Neither path yields a usable app list, so the share and exit callbacks must leave both
        // lists as they were.
        for (String path : new String[] {"app_link/none/20", "privacy.html"}) {
            ApiClient.request("", path, false, new ShareFetchCallback(new ShareFetchRunnable(share)));
            ApiClient.request("", path, false, new ExitFetchCallback(new ExitFetchRunnable(null)));
        }
        assertEquals(Arrays.asList("kept"), AppConfig.moreAppNames);
        assertEquals(Arrays.asList("kept"), AppConfig.exitAppNames);
        assertNull(row(share).getAdapter());
    }
}
