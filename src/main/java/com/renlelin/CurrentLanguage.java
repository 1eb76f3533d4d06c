/*
 * Reads the locale of the activity's current resource configuration, logs it and returns its
 * string form.
 */
package com.renlelin;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

public class CurrentLanguage {
    static final String   TAG      = "Childhood.CurrentLanguage";

    public static String getCurrentLanguage(Activity activity) {

        Resources res = activity.getResources();
        Configuration conf = res.getConfiguration();

        // Locale.toString joins language and region with an underscore, for example "en_US", or
        // gives only the language when no region is set.
        String lan = conf.locale.toString();
        Log.d(TAG, "Current Language : " + lan);

        return lan;
    }
}
