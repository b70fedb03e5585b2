/*
 * Exit screen: it shows a grid of other apps from static AppConfig lists, binds the yes and no
 * buttons to their listeners, and ignores the back key. If the lists are empty, they are cleared
 * and refilled by ExitFetchRunnable on a worker thread; otherwise the cached lists are shown at
 * once. When ads are enabled and a banner URL is set, a progress dialog appears and
 * ExitDialogDismissRunnable runs two seconds later, while showAdDialog builds the full-screen
 * banner dialog.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrovex.newyearmagicbrush.R;
import com.fenrovex.newyearmagicbrush.api.AppConfig;
import com.fenrovex.newyearmagicbrush.adapters.ExitAppAdapter;
import com.squareup.picasso.Picasso;

public class ExitActivity extends Activity {
    GridView appGrid;
    boolean hasShownAd = false;
    private TextView yesButton;
    private TextView noButton;
    private ImageView bannerImage;
    private ImageView closeImage;

    /**
     * Resets the cached ad settings before the fetch thread starts; until that thread sets a
     * banner URL again, the checks in showDelayedAd and showAdDialog find it empty and show no ad.
     */
    public static void refreshAdConfig() {
        AppConfig.adConfigJson = "";
        AppConfig.adBannerUrl = "";
        AppConfig.playStoreUrl = "";
        new Thread(new AdsFetchRunnable()).start();
    }

    private void showDelayedAd() {
        // matches tests a regular expression against the whole string, so adEnabled must be
        // exactly "true" and an empty URL counts as no banner; a null field would throw
        // NullPointerException here.
        if (AppConfig.adEnabled.matches("true") && !AppConfig.adBannerUrl.matches("")) {
            final ProgressDialog ringProgressDialog = new ProgressDialog(ExitActivity.this);
            ringProgressDialog.setMessage("Loading...");
            ringProgressDialog.show();
            Runnable r = new ExitDialogDismissRunnable(this, ringProgressDialog);
            // The Handler is built on the UI thread in onCreate, so the runnable runs there after
            // 2000 ms.
            new Handler().postDelayed(r, 2000);

        }

    }

    final void showAdDialog() {
        Dialog dialog = new Dialog(ExitActivity.this, android.R.style.Theme_Translucent);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.dialog_ad);
        dialog.getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        dialog.setCanceledOnTouchOutside(true);
        bannerImage = (ImageView) dialog.findViewById(R.id.set_banner);

        Picasso.with(getApplicationContext())
                .load(AppConfig.adBannerUrl)
                .into(bannerImage);
        closeImage = (ImageView) dialog.findViewById(R.id.ic_close);
        bannerImage.setOnClickListener(new ExitDialogYesClickListener(this, dialog));
        closeImage.setOnClickListener(new ExitDialogNoClickListener(this, dialog));
        // The check from showDelayedAd is repeated, so a dialog built after the settings were
        // cleared is not shown.
        if (AppConfig.adEnabled.matches("true") && !AppConfig.adBannerUrl.matches("")) {
            dialog.show();
        }
    }

    /**
     * Back does nothing on this screen; leaving goes through the yes and no button listeners.
     */
    @Override
    public void onBackPressed() {
    }


    private void bindButtons() {
        yesButton = (TextView) findViewById(R.id.btnYes);
        noButton = (TextView) findViewById(R.id.btnNo);
        yesButton.setOnClickListener(new ExitFinishClickListener(this));
        noButton.setOnClickListener(new ExitHomeClickListener(this));
    }

    /**
     * Empties the three shared lists before the worker thread fills them; onCreate treats a
     * non-empty icon list as the sign that an earlier fetch already ran.
     */
    private void loadAppList() {
        AppConfig.exitAppIcons.clear();
        AppConfig.exitAppNames.clear();
        AppConfig.exitAppLinks.clear();
        new Thread(new ExitFetchRunnable(this)).start();
    }

    final void showAppGrid() {

        ExitAppAdapter adapter = new ExitAppAdapter(this,
                AppConfig.exitAppLinks,
                AppConfig.exitAppIcons,
                AppConfig.exitAppNames);
        // runOnUiThread runs the adapter step at once when already on the UI thread and posts it
        // from any other thread, while the click listener below is set directly on the calling
        // thread.
        runOnUiThread(new ExitSetAdapterRunnable(this, adapter));
        appGrid.setOnItemClickListener(new ExitAppItemClickListener(this));

    }

    public void openPlayStore() {
        Uri uri = Uri.parse(String.valueOf(AppConfig.playStoreUrl));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles the URI, ActivityNotFoundException is caught and a toast is
        // shown instead of a crash.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ExitActivity.this, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        appGrid = (GridView) findViewById(R.id.gvAppList);

        if (AppConfig.exitAppIcons.size() > 0) {
            showAppGrid();
        } else {
            loadAppList();
        }

        bindButtons();
        showDelayedAd();
    }


}
