/*
 * Holds the app's shared string constants: the ad unit IDs for interstitial and banner ads, a
 * primary and a backup address for a more-apps JSON list, and a market search URI.
 */
package com.PrinoVio.poogy;

public class Constants {

    public static final String FB_INTERSTITIAL_ID = "YOUR_FB_INTERSTITIAL_ID";
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static final String JSON_URL_MORE_APPS_DEFAULT = "https://downloads.example/LockScreenTabs.json?dl=1";
    public static final String JSON_URL_MORE_APPS_BACKUP = "https://backup.example/LockScreenTabs.json";
    public static final String MORE_APPS = "market://search?q=pub:Sample+Publisher";  
    }
