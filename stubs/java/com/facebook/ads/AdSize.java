// Stand-in for the ad service's banner size: BANNER_HEIGHT_50 names the standard banner.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
