/*
 * Base activity that logs the device's network state: it checks connectivity once on creation,
 * registers itself as the app-wide connection listener on each resume so later changes reach it,
 * and wraps its base context with Calligraphy before the activity uses it.
 */
package com.zalralor.panjsetare.utils.components;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalralor.panjsetare.PanjsetareApp;
import com.zalralor.panjsetare.data.network.ConnectionReceiver;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseView extends AppCompatActivity implements ConnectionReceiver.ConnectionReceiverListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        checkConnection();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        if (!isConnected) System.out.println("NO INTERNET!!!");
        else System.out.println("YES INTERNET...");
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Registration runs on every resume, so the listener is set again after returning from
        // another activity.
        PanjsetareApp.getInstance().setConnectionListener(this);
    }

    private void checkConnection() {

        boolean isConnected = ConnectionReceiver.isConnected();
        if (!isConnected) System.out.println("NO INTERNET!!!");
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
