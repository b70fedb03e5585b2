/*
 * Parses the exit-screen response. It stores ac_link, privacy_link and status in AppConfig. It
 * then appends each "data" entry's icon, name and link to exitAppIcons, exitAppNames and
 * exitAppLinks in response order, and finally calls showAppGrid on the activity. A JSONException
 * is printed and swallowed. onFailure does nothing.
 */
package com.fenrovex.newyearmagicbrush.activities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.fenrovex.newyearmagicbrush.api.ApiCallback;
import com.fenrovex.newyearmagicbrush.api.AppConfig;

class ExitFetchCallback implements ApiCallback {
    final ExitFetchRunnable fetchRunnable;

    ExitFetchCallback(ExitFetchRunnable fetchRunnable) {
        this.fetchRunnable = fetchRunnable;
    }

    @Override
    public void onResponse(int statusCode, String body) {
        String appName;
        System.out.println("Response-" + body);
        System.out.println("Code-" + statusCode);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(body);
            JSONArray jsonarray = jsonObject.getJSONArray("data");
            AppConfig.acLink = jsonObject.getString("ac_link");
            AppConfig.privacyLink = jsonObject.getString("privacy_link");
            AppConfig.adEnabled = jsonObject.getString("status");
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                appName = jsonobject.getString("application_name");
                String appLink = jsonobject.getString("application_link");
                String iconLink = jsonobject.getString("icon_link");

                System.out.println("photo_url -" + appName);
                System.out.println("photo_url -" + appLink);
                System.out.println("photo_url -" + iconLink);

                // The three lists are appended together, so one index gives a matching icon, name
                // and link. Nothing here clears them, so each response adds to what is already
                // there.
                AppConfig.exitAppIcons.add(iconLink);
                AppConfig.exitAppNames.add(appName);
                AppConfig.exitAppLinks.add(appLink);
            }
            // Reached only when every entry parsed; an exception anywhere above skips showing the
            // grid.
            fetchRunnable.activity.showAppGrid();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String body) {

    }
}
