// Stand-in for the crop view library's crop modes.
package com.isseiaoki.simplecropview;

public enum d {
    FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, FREE, CIRCLE
}
