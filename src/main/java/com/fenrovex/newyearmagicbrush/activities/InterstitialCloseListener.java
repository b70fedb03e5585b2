/*
 * Google ad listener for the crop screen that asks CropImageActivity to show its interstitial as
 * soon as loading finishes.
 */
package com.fenrovex.newyearmagicbrush.activities;

import com.google.android.gms.ads.AdListener;

class InterstitialCloseListener extends AdListener {
    final CropImageActivity cropActivity;

    InterstitialCloseListener(CropImageActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onAdLoaded() {
        this.cropActivity.showInterstitialAd();

    }
}
