// Stand-in for the ad service's ad: a marker for what the listener callbacks are about.
package com.facebook.ads;

public interface Ad {
}
