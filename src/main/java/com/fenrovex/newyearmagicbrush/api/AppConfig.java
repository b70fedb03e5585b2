package com.fenrovex.newyearmagicbrush.api;

import java.util.ArrayList;

/**
 * What the server's answers configure: the exit banner ad, the app lists of the exit and share
 * screens, and the privacy page.
 */
public class AppConfig {
    public static String adConfigJson = "";
    public static String adBannerUrl = "";
    public static String playStoreUrl = "";
    public static String adEnabled = "";
    public static String adsName = "";
    public static String acLink = "";
    public static String privacyLink = ApiClient.BASE_URL + "privacy.html";
    public static ArrayList<String> exitAppLinks = new ArrayList<String>();
    public static ArrayList<String> exitAppIcons = new ArrayList<String>();
    public static ArrayList<String> exitAppNames = new ArrayList<String>();
    public static ArrayList<String> moreAppLinks = new ArrayList<String>();
    public static ArrayList<String> moreAppIcons = new ArrayList<String>();
    public static ArrayList<String> moreAppNames = new ArrayList<String>();
}
