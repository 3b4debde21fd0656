// Stand-in for the push SDK's logger, written from its callers in this project.
package co.ronash.pushe.internal.log;

import android.util.Log;

public final class Logger {

    private static final String TAG = "PushService";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
