package com.fenrovex.newyearmagicbrush.adapters;

import android.content.Context;

import java.util.ArrayList;

/** The share screen's more-apps row; its items are built like the exit screen's. */
public class MoreAppsAdapter extends ExitAppAdapter {

    public MoreAppsAdapter(Context context, ArrayList<String> links, ArrayList<String> icons,
                           ArrayList<String> names) {
        super(context, links, icons, names);
    }
}
