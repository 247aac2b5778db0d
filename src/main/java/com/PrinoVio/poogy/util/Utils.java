package com.PrinoVio.poogy.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.PrinoVio.poogy.Constants;
import com.PrinoVio.poogy.R;

public class Utils {

    public static void shareClick(Activity activity, String packageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + packageName);
        // The chooser, titled with the app name, wraps the send intent so the user picks the
        // target app.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.app_name)));
    }

    public static void gotoMarket(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void gotoMoreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.MORE_APPS)));
    }
}
