/*
 * Turns the active network from ConnectivityManager into one of three fixed strings.
 */
package com.zalralor.panjsetare.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * A short text for the current connection: wifi, mobile data or none.
     */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Both a missing active network and one that exists but is not connected read as not
        // connected.
        if (network == null || !network.isConnected())
            return "Not connected to Internet";
        // Only Wi-Fi is singled out; every other connected type reports mobile data.
        if (network.getType() == ConnectivityManager.TYPE_WIFI)
            return "Wifi enabled";
        return "Mobile data enabled";
    }
}
