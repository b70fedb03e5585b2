// Stand-in for the crop view library's rotations: ROTATE_90D turns clockwise.
package com.isseiaoki.simplecropview;

public enum e {
    ROTATE_90D, ROTATE_M90D
}
