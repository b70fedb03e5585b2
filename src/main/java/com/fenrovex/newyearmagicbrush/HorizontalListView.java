package com.fenrovex.newyearmagicbrush;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * One scrolling row of adapter items; a tap on an item goes to its OnItemClickListener. Items
 * must carry Gallery.LayoutParams (or none).
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context) {
        super(context);
        init();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The adapters mark the chosen item themselves, so every item stays fully drawn and
        // items sit side by side rather than overlapping.
        setUnselectedAlpha(1f);
        setSpacing(Math.round(4 * getResources().getDisplayMetrics().density));
    }
}
