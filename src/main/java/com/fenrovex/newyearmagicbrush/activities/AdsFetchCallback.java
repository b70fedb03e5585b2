/*
 * Parses the ad endpoint's JSON into static AppConfig fields. The top-level "status" goes to
 * adEnabled. For each "data" entry, ads_link goes to playStoreUrl, ads_name to adsName, and
 * "banner" is appended to a fixed prefix to form adBannerUrl. A missing key or malformed body
 * throws JSONException, which is printed and swallowed. onFailure does nothing.
 */
package com.fenrovex.newyearmagicbrush.activities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.fenrovex.newyearmagicbrush.api.ApiCallback;
import com.fenrovex.newyearmagicbrush.api.AppConfig;

class AdsFetchCallback implements ApiCallback {
    final AdsFetchRunnable fetchRunnable;

    AdsFetchCallback(AdsFetchRunnable fetchRunnable) {
        this.fetchRunnable = fetchRunnable;
    }

    @Override
    public void onResponse(int statusCode, String body) {
        String bannerUrl;
        System.out.println("Response-" + body);
        System.out.println("Code-" + statusCode);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(body);
            JSONArray jsonarray = jsonObject.getJSONArray("data");
            // status is stored before the loop, so it stays set even if a later entry fails to
            // parse.
            AppConfig.adEnabled = jsonObject.getString("status");
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String adsLink = jsonobject.getString("ads_link");
                bannerUrl = "http://banners.example/diversity/images/banner/" + jsonobject.getString("banner");
                String adsName = jsonobject.getString("ads_name");
                System.out.println("ads_link -" + adsLink);
                System.out.println("banner -" + bannerUrl);
                System.out.println("ads_name -" + adsName);
                // Each pass overwrites the same three fields, so with two entries only the second
                // entry's values remain.
                AppConfig.adBannerUrl = bannerUrl;
                AppConfig.playStoreUrl = adsLink;
                AppConfig.adsName = adsName;


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String body) {

    }
}
