// Stand-in for the ad service's ad as its listener callbacks name it.
package com.facebook.ads;

public interface a_2 {
}
