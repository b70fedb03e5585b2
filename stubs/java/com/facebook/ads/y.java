// Stand-in for the ad service's interstitial as the crop screen names it: nothing loads it, so it
// never reports loaded; showing displays nothing.
package com.facebook.ads;

public class y implements a_2 {
    public boolean b() {
        return false;
    }

    public void c() {
    }
}
