/*
 * Covers the home screen, the exit screen and the privacy page, with HTTP sent to the stub server.
 * setUp empties the static exit-app lists and the ad flag in AppConfig so each test starts from
 * known values. home() blocks until the fetched banner URL appears in AppConfig, which marks the
 * config response as handled. Activities started by another are rebuilt from the Intent that
 * TestSupport.next returns.
 */
package com.fenrovex.newyearmagicbrush.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.fenrovex.newyearmagicbrush.MainActivity;
import com.fenrovex.newyearmagicbrush.R;
import com.fenrovex.newyearmagicbrush.api.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeAndExitTest {
    /**
     * This is the banner URL the stub config response carries. Its arrival in
     * AppConfig.adBannerUrl is the sign the config fetch has been handled.
     */
    static final String BANNER = "http://banners.example/diversity/images/banner/banner1.png";

    @Before
    public void setUp() throws Exception {
        TestSupport.useStubServer();
        AppConfig.exitAppIcons.clear();
        AppConfig.exitAppNames.clear();
        AppConfig.exitAppLinks.clear();
        AppConfig.adEnabled = "";
    }

    private static MainActivity home() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> BANNER.equals(AppConfig.adBannerUrl));
        return home;
    }

    private static Dialog adAfterTwoSeconds() {
        // The main looper's clock is paused, so the ad dialog the exit screen shows after a delay
        // runs only when time is advanced by hand. getLatestDialog is null if no dialog has been
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeShowsButtonsAndFetchesAdConfig() throws Exception {
        MainActivity home = home();
        assertTrue(home.findViewById(R.id.btnMyCreation).isShown());
        assertTrue(home.findViewById(R.id.btnPrivacyPolicy).isShown());
        // adEnabled and playStoreUrl hold exactly the values from the stub response.
        assertEquals("true", AppConfig.adEnabled);
        assertEquals("market://details?id=com.example.snowglobe", AppConfig.playStoreUrl);
    }

    @Test
    public void backOpensExitWithServerAppsAndBanner() throws Exception {
        MainActivity home = home();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class,
                TestSupport.next(home, ExitActivity.class)).setup().get();
        // The grid is ready when it has six rows and every icon has a bitmap.
        TestSupport.waitFor(() -> exit.appGrid.getChildCount() == 6 && iconsShown(exit.appGrid));
        // Item 1 opens that app's store link from the server list.
        exit.appGrid.performItemClick(exit.appGrid.getChildAt(1), 1, 1);
        assertEquals("market://details?id=com.example.partycam",
                shadowOf(exit).getNextStartedActivity().getDataString());
        Dialog ad = adAfterTwoSeconds();
        assertTrue(ad.isShowing());
        ad.findViewById(R.id.set_banner).performClick();
        assertEquals(AppConfig.playStoreUrl, shadowOf(exit).getNextStartedActivity().getDataString());
        // No returns home with exactly FLAG_ACTIVITY_CLEAR_TOP, because assertEquals compares the
        // whole flag int, and it finishes the exit screen.
        exit.findViewById(R.id.btnNo).performClick();
        Intent main = TestSupport.next(exit, MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(exit.isFinishing());
    }

    /**
     * waitFor calls this again and again, and each call moves the clock 200 ms. It is true only
     * when each cell's first child image holds a bitmap.
     */
    private static boolean iconsShown(ViewGroup grid) {
        // Picasso delivers its loads in batches after a delay on the paused clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (TestSupport.bitmapOf((ImageView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0)) == null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void onlyExactTrueShowsBannerAndCloseHidesIt() {
        // One exit entry and the banner are set directly, not fetched, so only the adEnabled
        // string decides whether the dialog appears.
        AppConfig.exitAppIcons.add(BANNER);
        AppConfig.exitAppNames.add("n");
        AppConfig.exitAppLinks.add("l");
        AppConfig.adBannerUrl = BANNER;
        // "TRUE" and "true " show no dialog, so the match is case- and whitespace-sensitive.
        for (String enabled : new String[] {"TRUE", "true "}) {
            AppConfig.adEnabled = enabled;
            Robolectric.buildActivity(ExitActivity.class).setup();
            assertNull(adAfterTwoSeconds());
        }
        AppConfig.adEnabled = "true";
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        Dialog ad = adAfterTwoSeconds();
        assertTrue(ad.isShowing());
        ad.findViewById(R.id.ic_close).performClick();
        assertFalse(ad.isShowing());
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void privacyPageLoadsAndOtherSchemesGoToApps() throws Exception {
        AppConfig.privacyLink = "http://example.org/privacy";
        MainActivity home = home();
        home.findViewById(R.id.btnPrivacyPolicy).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                TestSupport.next(home, WebActivity.class)).setup().get();
        WebView view = (WebView) web.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(AppConfig.privacyLink, shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // An https load stays in the WebView, so the method returns false. A mailto link is handed
        // to an ACTION_VIEW intent, so it returns true.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.org/"));
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:me@example.org"));
        Intent mail = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:me@example.org", mail.getDataString());
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "host not found", "http://example.org/");
        assertEquals("host not found", ShadowToast.getTextOfLatestToast());
        // checkActivities(true) makes startActivity throw when no activity resolves. The unknown
        // scheme then reaches the "No app can open this link" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "nosuchapp:open"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }
}
