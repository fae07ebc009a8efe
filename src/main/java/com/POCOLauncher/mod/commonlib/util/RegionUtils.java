/*
 * Decides whether the device counts as being in the EU or EEA. It uses the region system property,
 * or the first locale's country when that property is empty.
 */
package com.POCOLauncher.mod.commonlib.util;

import android.content.Context;

import com.miui.home.launcher.util.Utilities;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RegionUtils {
    private static final List<String> EU_AND_EEA = Arrays.asList(("AT BE BG HR CY CZ DK EE FI FR DE"
            + " GR HU IE IT LV LT LU MT NL PL PT RO SK SI ES SE IS LI NO").split(" "));

    public static String getRegion(Context context) {
        String region = Utilities.getSystemProperty("ro.miui.region");
        // For example, with no property and locale de-DE, getCountry gives "DE", which the list
        // contains.
        return region.isEmpty() ? context.getResources().getConfiguration().getLocales().get(0).getCountry() : region;
    }

    public static boolean isInEURegion(Context context) {
        // Upper-casing lets a lowercase region such as "de" still match.
        return EU_AND_EEA.contains(getRegion(context).toUpperCase(Locale.ROOT));
    }
}
