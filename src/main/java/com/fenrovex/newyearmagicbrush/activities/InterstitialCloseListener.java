package com.fenrovex.newyearmagicbrush.activities;

import com.google.android.gms.ads.a_2;

/**
 * Holds the crop activity so its callback can call showInterstitialAd.
 */
class InterstitialCloseListener extends a_2 {
    final CropImageActivity cropActivity;

    InterstitialCloseListener(CropImageActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void a() {
        this.cropActivity.showInterstitialAd();

    }
}
