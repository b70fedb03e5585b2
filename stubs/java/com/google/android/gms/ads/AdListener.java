// Stand-in for the ad service's ad listener: onAdLoaded is called when the ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
