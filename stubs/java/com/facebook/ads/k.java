// Stand-in for the ad service's banner size: a names the standard banner.
package com.facebook.ads;

public class k {
    public static final k a = new k();

    private k() {
    }
}
