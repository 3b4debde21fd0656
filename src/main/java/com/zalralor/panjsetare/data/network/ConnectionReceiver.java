/*
 * Reports connectivity changes to one listener. The system delivers the broadcast to onReceive,
 * which asks isConnected and passes the answer to the static connectionReceiverListener.
 * isConnected reads the active network through the application context, so it can also be called
 * directly, without a broadcast.
 */
package com.zalralor.panjsetare.data.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalralor.panjsetare.PanjsetareApp;

/**
 * Tells the current screen (set through PanjsetareApp.setConnectionListener) whether the device is
 * connected whenever connectivity changes.
 */
public class ConnectionReceiver extends BroadcastReceiver {

    /**
     * Static and shared by every receiver instance: whoever set it last gets the callbacks, and
     * while it is null onReceive does nothing.
     */
    public static ConnectionReceiverListener connectionReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectionReceiverListener != null)
            connectionReceiverListener.onNetworkConnectionChanged(isConnected());
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) PanjsetareApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A missing active network counts as disconnected, and so does one that exists but is not
        // connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public interface ConnectionReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
