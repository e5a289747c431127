/*
 * Holds a Wi-Fi scan trigger and a date formatter.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * 扫描Wi-Fi
     */
    public static void scanWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // No results come back here; they arrive later through the scan-results broadcast.
        wifiManager.startScan();
    }

    public static class DateFormatUtils {

        public static String format(long timeMillis, String pattern) {
            // Uses the default time zone and locale, with a new formatter per call; e.g. 90000 ms
            // with HH:mm in UTC gives 00:01.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
        }
    }
}
