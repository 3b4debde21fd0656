/*
 * Checks that a connectivity broadcast reaches the static ConnectionReceiver listener with the
 * current connection state. A resumed RulesActivity must first register itself as that listener. A
 * recording lambda then replaces it, and one CONNECTIVITY_ACTION is sent per network state. The
 * expected results are false, true, false.
 */
package com.zalralor.panjsetare.data.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zalralor.panjsetare.ui.rules.RulesActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectionReceiverTest {
    @After
    public void tearDown() { ConnectionReceiver.connectionReceiverListener = null; }

    @Test
    public void broadcastReachesResumedScreenWithState() {
        Context app = RuntimeEnvironment.getApplication();
        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class).setup().get();
        assertSame(rules, ConnectionReceiver.connectionReceiverListener);
        List<Boolean> got = new ArrayList<>();
        // Swapping in the lambda after the assertSame means the later broadcasts are recorded here
        // instead of being handled by RulesActivity.
        ConnectionReceiver.connectionReceiverListener = got::add;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State[] states = {NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED, null};
        for (NetworkInfo.State st : states) { // null: no active network at all
            // DetailedState.valueOf(st.name()) only works because DISCONNECTED and CONNECTED are
            // names in both enums.
            shadowOf(cm).setActiveNetworkInfo(st == null ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.valueOf(st.name()), ConnectivityManager.TYPE_WIFI, 0, true, st));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Broadcasts are delivered on the paused main looper, so idling after each send keeps
            // the recorded values in the same order as the states.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(false, true, false), got);
    }
}
