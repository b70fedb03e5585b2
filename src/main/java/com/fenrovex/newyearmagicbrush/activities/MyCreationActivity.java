/*
 * Gallery screen for the app's saved images: it scans the AppConstants.folderName folder on
 * external storage into the static AppConstants.galleryFiles list and shows the list in a grid, or
 * a placeholder image when it is empty. From API 23 reading needs the storage permission; request
 * code 5 leads to a rescan and code 6 to the image picker, with at most one retry on denial shared
 * by both. A picked image is decoded into AppConstants.cropBitmap and passed on to
 * CropImageActivity, both the back key and the back icon return to MainActivity, and a banner ad
 * loads only when a network is up.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenrovex.newyearmagicbrush.AppConstants;
import com.fenrovex.newyearmagicbrush.MainActivity;
import com.fenrovex.newyearmagicbrush.R;
import com.fenrovex.newyearmagicbrush.adapters.GalleryAdapter;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

public class MyCreationActivity extends Activity implements AdapterView.OnItemClickListener {
    GridView galleryGrid;
    GalleryAdapter galleryAdapter;

    private ImageView galleryButton;
    ImageView emptyImage;
    ImageView backButton;
    private AdView bannerAd;
    // Set once a denied request has been made again, so a second denial is not asked again.
    private boolean permissionAskedAgain;


    /**
     * The network is checked once at creation; when offline the container is hidden and no ad view
     * is created.
     */
    private void setupBannerAd() {
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer_Banner);

        if (isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
            this.bannerAd = new AdView(this, getString(R.string.fb_Banner), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(this.bannerAd);
            this.bannerAd.loadAd();
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        emptyImage = (ImageView) findViewById(R.id.novideoimg);
        galleryGrid = (GridView) findViewById(R.id.lstList);

        // Runs before the visibility choice below: with the permission held the list is rescanned
        // first, but while a request is pending the static list still holds whatever an earlier
        // scan left.
        checkStoragePermission();

        // Whether the placeholder or the grid is visible is decided here from the list size, and
        // again when the permission is granted later.
        if (AppConstants.galleryFiles.size() <= 0) {
            emptyImage.setVisibility(View.VISIBLE);
            galleryGrid.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.GONE);
            galleryGrid.setVisibility(View.VISIBLE);
        }

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new BackToMainListener(this));

        galleryButton = (ImageView) findViewById(R.id.ivGallery);
        galleryButton.setOnClickListener(new MyCreationPermissionClickListener(this));

        galleryAdapter = new GalleryAdapter(this, AppConstants.galleryFiles);
        galleryGrid.setAdapter(galleryAdapter);

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
    }

    /**
     * Request code 2 is the one onActivityResult matches to decode the picked image.
     */
    final void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    /**
     * Before API 23 storage permission is granted at install time, so the scan runs directly; from
     * API 23 a missing permission starts an asynchronous request with code 5, answered in
     * onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadGalleryImages();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            }
        } else {
            loadGalleryImages();
        }
    }

    /**
     * Clearing first drops the previous scan's entries before the folder is read again.
     */
    private void loadGalleryImages() {
        AppConstants.galleryFiles.clear();
        AppConstants.scanFolder(new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.folderName + "/"));
    }

    /**
     * A network that is still connecting counts as available, so the ad may be requested before
     * the connection is complete.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and any request code other than 2 are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 2:
                    Uri selectedImage = data.getData();
                    try {
                        // The full-size bitmap is passed to CropImageActivity through the static
                        // AppConstants.cropBitmap, not the Intent. If decoding fails, a toast says so
                        // and the crop screen does not open.
                        AppConstants.cropBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                        Intent intent = new Intent(this, CropImageActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Could not open this photo", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens a fresh MainActivity and finishes this screen, the same as the back
        // icon's BackToMainListener.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        setupViews();

        setupBannerAd();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 5 reloads the gallery and code 6 opens the picker. On a first denial, the same
        // request is made once more with the same code; an empty result counts as a denial.
        switch (requestCode) {
            case 5:

                // notifyDataSetChanged follows the rescan so the grid redraws from the refilled
                // list.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadGalleryImages();
                    galleryAdapter.notifyDataSetChanged();
                    emptyImage.setVisibility(AppConstants.galleryFiles.size() <= 0 ? View.VISIBLE : View.GONE);
                    galleryGrid.setVisibility(AppConstants.galleryFiles.size() <= 0 ? View.GONE : View.VISIBLE);
                } else if (!permissionAskedAgain && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionAskedAgain = true;
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                }
                break;

            case 6:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                } else if (!permissionAskedAgain && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionAskedAgain = true;
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
                }
                break;
        }
    }


}
