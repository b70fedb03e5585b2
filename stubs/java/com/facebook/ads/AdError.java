// Stand-in for the ad service's error: never produced, since loading always succeeds.
package com.facebook.ads;

public class AdError {
}
