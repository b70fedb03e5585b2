// Stand-in for the ad service's banner view: an empty view; loading completes at once and shows
// nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class l extends FrameLayout implements a_2 {
    public l(Context context, String placementId, k size) {
        super(context);
    }

    public void a() {
    }
}
