// Stand-in for the ad service's error as its listener callbacks name it: never produced.
package com.facebook.ads;

public class h {
}
