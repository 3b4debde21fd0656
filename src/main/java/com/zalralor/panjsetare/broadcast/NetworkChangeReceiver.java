/*
 * Handles a broadcast by calling NetworkUtil.getConnectivityStatusString and then writing a log
 * line. The returned string is discarded, so any effect comes only from inside that call.
 */
package com.zalralor.panjsetare.broadcast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalralor.panjsetare.utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * The suppression is needed because the log tag is longer than the 23-character limit that
     * lint enforces for tags.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(final Context context, final Intent intent) {

        NetworkUtil.getConnectivityStatusString(context);
        Log.e("Sulod sa network reciever", "Sulod sa network reciever");
    }
}
