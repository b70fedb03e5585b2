// Stand-in for the ad service's interstitial request: carries nothing.
package com.google.android.gms.ads;

public class d_2 {
}
