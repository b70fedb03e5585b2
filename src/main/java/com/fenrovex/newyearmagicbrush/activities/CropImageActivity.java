/*
 * Crop screen fed through the static AppConstants.cropBitmap: onCreate puts that bitmap into a
 * CropImageView, and every button reaches onClick, which reshapes the crop frame, rotates the
 * image, cancels or finishes. Done starts loading a Google interstitial that shows itself once
 * loaded through InterstitialCloseListener, writes the cropped result back into
 * AppConstants.cropBitmap, and then opens ImageEditingActivity, so the crop is stored before the
 * editor starts.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.fenrovex.newyearmagicbrush.R;
import com.fenrovex.newyearmagicbrush.AppConstants;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;

public class CropImageActivity extends Activity
        implements View.OnClickListener, InterstitialAdListener {
    public static Bitmap sourceBitmap;
    CropImageView cropView;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd facebookInterstitial;


    /**
     * Registers this activity for every button; onClick tells them apart by view id, so a new
     * button needs both a line here and a matching case there.
     */
    private void setupViews() {
        cropView = (CropImageView) findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(this);
        findViewById(R.id.buttonCancel).setOnClickListener(this);
        findViewById(R.id.buttonFitImage).setOnClickListener(this);
        findViewById(R.id.button1_1).setOnClickListener(this);
        findViewById(R.id.button3_4).setOnClickListener(this);
        findViewById(R.id.button4_3).setOnClickListener(this);
        findViewById(R.id.button9_16).setOnClickListener(this);
        findViewById(R.id.button16_9).setOnClickListener(this);
        findViewById(R.id.buttonFree).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this);
        findViewById(R.id.buttonCustom).setOnClickListener(this);
        findViewById(R.id.buttonCircle).setOnClickListener(this);
    }

    /**
     * Builds a new ad object on every call, so each press of Done starts a separate load; the ad
     * unit id comes from a string resource.
     */
    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Shows the interstitial as soon as it has loaded
        this.interstitialAd.setAdListener(new InterstitialCloseListener(this));
    }

    /**
     * Called by InterstitialCloseListener after loading; the isLoaded check keeps show from
     * running when the ad is not ready.
     */
    final void showInterstitialAd() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    // Shows the Facebook interstitial once it is ready
    @Override
    public void onAdLoaded(Ad ad) {
        if (this.facebookInterstitial != null && this.facebookInterstitial.isAdLoaded()) {
            this.facebookInterstitial.show();
        }
    }

    /**
     * Mode and rotation buttons only change what the view shows; no bitmap is produced until Done
     * calls getCroppedBitmap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonFitImage:
                cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.button1_1:
                cropView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.button3_4:
                cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.button4_3:
                cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.button9_16:
                cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.button16_9:
                cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.buttonFree:
                cropView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.buttonCircle:
                cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            case R.id.buttonCustom:
                // Fixes the frame to a ratio of 7 wide by 5 high.
                cropView.setCustomRatio(7, 5);
                break;
            case R.id.buttonRotateLeft:
                // ROTATE_M90D turns the image 90 degrees counter-clockwise and ROTATE_90D turns it
                // 90 degrees clockwise.
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.buttonCancel:
                // Cancel finishes without setting a result and leaves AppConstants.cropBitmap
                // holding the uncropped source.
                finish();
                break;
            case R.id.buttonDone:
                // The ad load is only started here and completes asynchronously, so the editor may
                // already be on screen when the interstitial appears.
                loadInterstitialAd();

                // Overwriting the shared field hands the crop to the next screen; this activity is
                // not finished, so it stays on the back stack.
                AppConstants.cropBitmap = cropView.getCroppedBitmap();

                setResult(RESULT_OK);
                startActivity(new Intent(getApplicationContext(), ImageEditingActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        setupViews();

        // sourceBitmap is static, so this write is seen by every instance.
        sourceBitmap = AppConstants.cropBitmap;

        if (this.cropView.getImageBitmap() == null) {
            this.cropView.setImageBitmap(sourceBitmap);
        }
    }
}
