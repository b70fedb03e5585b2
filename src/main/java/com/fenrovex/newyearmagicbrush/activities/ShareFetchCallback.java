/*
 * Parses the share-screen response. It stores ac_link and privacy_link in AppConfig, then fills
 * moreAppIcons, moreAppNames and moreAppLinks with the later entries first and the first four
 * last, and finally calls loadMoreApps. For example, six entries A to F are stored as E, F, A, B,
 * C, D. A JSONException is printed and swallowed. onFailure does nothing.
 */
package com.fenrovex.newyearmagicbrush.activities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.fenrovex.newyearmagicbrush.api.ApiCallback;
import com.fenrovex.newyearmagicbrush.api.AppConfig;

class ShareFetchCallback implements ApiCallback {
    final ShareFetchRunnable fetchRunnable;

    ShareFetchCallback(ShareFetchRunnable fetchRunnable) {
        this.fetchRunnable = fetchRunnable;
    }

    @Override
    public void onResponse(int statusCode, String body) {
        String appName;
        System.out.println("Response-" + body);
        System.out.println("Code-" + statusCode);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(body);
            JSONArray jsonarray = jsonObject.getJSONArray("data");
            AppConfig.acLink = jsonObject.getString("ac_link");
            AppConfig.privacyLink = jsonObject.getString("privacy_link");
            // entries from index 4 on are added first, the first four last
            for (int i = 4; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                appName = jsonobject.getString("application_name");
                String appLink = jsonobject.getString("application_link");
                String iconLink = jsonobject.getString("icon_link");

                System.out.println("photo_url -" + appName);
                System.out.println("photo_url -" + appLink);
                System.out.println("photo_url -" + iconLink);


                // The three lists are appended together so one index gives a matching icon, name
                // and link. Nothing here clears them, so a second response adds to the earlier
                // entries.
                AppConfig.moreAppIcons.add(iconLink);
                AppConfig.moreAppNames.add(appName);
                AppConfig.moreAppLinks.add(appLink);

            }
            // Indexes 0 to 3 are read whatever the array's length. With three entries, A to C are
            // appended, then index 3 throws JSONException, the lists stay partly filled and
            // loadMoreApps is skipped.
            for (int i = 0; i < 4; i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                appName = jsonobject.getString("application_name");
                String appLink = jsonobject.getString("application_link");
                String iconLink = jsonobject.getString("icon_link");

                System.out.println("photo_url -" + appName);
                System.out.println("photo_url -" + appLink);
                System.out.println("photo_url -" + iconLink);


                AppConfig.moreAppIcons.add(iconLink);
                AppConfig.moreAppNames.add(appName);
                AppConfig.moreAppLinks.add(appLink);

            }
            // Reached only when both loops finish without an exception.
            fetchRunnable.activity.loadMoreApps();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String body) {

    }
}
