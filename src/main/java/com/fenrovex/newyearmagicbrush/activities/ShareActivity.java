package com.fenrovex.newyearmagicbrush.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenrovex.newyearmagicbrush.HorizontalListView;
import com.fenrovex.newyearmagicbrush.R;
import com.fenrovex.newyearmagicbrush.AppConstants;
import com.fenrovex.newyearmagicbrush.api.AppConfig;
import com.fenrovex.newyearmagicbrush.adapters.MoreAppsAdapter;

import java.io.File;

/**
 * Displays AppConstants.resultBitmap but shares the file at AppConstants.savedImagePath; these two are
 * separate fields.
 */
public class ShareActivity extends Activity
        implements View.OnClickListener {
    HorizontalListView moreAppsList;
    private ImageView shareImage;
    private ImageView backButton;
    private ImageView homeButton;
    private ImageView facebookButton;
    private ImageView whatsappButton;
    private ImageView hikeButton;
    private ImageView instagramButton;
    private ImageView moreButton;
    private Bitmap shareBitmap;

    /**
     * Each button uses this activity as its click handler; onClick tells them apart by view id.
     */
    private void setupViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        this.homeButton = (ImageView) findViewById(R.id.iv_home);
        this.homeButton.setOnClickListener(this);

        this.shareImage = (ImageView) findViewById(R.id.share_img);
        this.shareBitmap = AppConstants.resultBitmap;
        this.shareImage.setImageBitmap(this.shareBitmap);

        this.facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        this.facebookButton.setOnClickListener(this);

        this.whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        this.whatsappButton.setOnClickListener(this);

        this.hikeButton = (ImageView) findViewById(R.id.iv_hike);
        this.hikeButton.setOnClickListener(this);

        this.instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        this.instagramButton.setOnClickListener(this);

        this.moreButton = (ImageView) findViewById(R.id.iv_more);
        this.moreButton.setOnClickListener(this);
    }

    /**
     * Looks up the list view on each call and builds the adapter from the shared lists. The
     * adapter is attached through runOnUiThread, which runs at once on the UI thread and posts
     * from any other thread, while the item listener is set directly on the calling thread.
     */
    final void loadMoreApps() {
        this.moreAppsList = (HorizontalListView) findViewById(R.id.grid_More_Apps);

        MoreAppsAdapter adapter = new MoreAppsAdapter(this,
                AppConfig.moreAppLinks,
                AppConfig.moreAppIcons,
                AppConfig.moreAppNames);
        runOnUiThread(new ShareSetAdapterRunnable(this, adapter));
        moreAppsList.setOnItemClickListener(new ShareAppItemClickListener(this));

    }

    /**
     * Empties the three shared lists before the worker refills them; onCreate treats a non-empty
     * icon list as proof that an earlier fetch already ran.
     */
    private void refreshMoreApps() {
        AppConfig.moreAppIcons.clear();
        AppConfig.moreAppNames.clear();
        AppConfig.moreAppLinks.clear();
        new Thread(new ShareFetchRunnable(this)).start();
    }

    /**
     * A network that is still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch, even for back and home, so savedImagePath must be
        // set beforehand, because new File throws NullPointerException on a null path.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Example: with shareText "Happy New Year" and creatorName "Studio", the text sent is
        // "Happy New Year Create By : Studio".
        intent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText + " Create By : " + AppConstants.creatorName);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppConstants.savedImagePath)));
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_home:
                Intent i = new Intent(this, MyCreationActivity.class);
                // NEW_TASK with CLEAR_TASK clears the existing task, so MyCreationActivity starts
                // as the root of a fresh task with nothing beneath it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("ToHome", true);
                startActivity(i);
                finish();
                break;
            case R.id.iv_whatsapp:
                try {
                    // setPackage limits the send to that one app; if it is not installed,
                    // startActivity throws ActivityNotFoundException, which the catch turns into a
                    // toast. The other three package buttons follow the same pattern.
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_facebook:
                try {
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_hike:
                try {
                    intent.setPackage("com.bsb.hike");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_instagram:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_more:
                // More wraps the same intent in a system chooser instead of fixing a package.
                startActivity(Intent.createChooser(intent, "Share Image using"));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_share);
        setupViews();

        // When offline, the more-apps list gets no adapter and no item listener.
        if (isNetworkAvailable()) {
            if (AppConfig.moreAppIcons.size() > 0) {
                loadMoreApps();
            } else {
                refreshMoreApps();
            }
        }
    }
}
