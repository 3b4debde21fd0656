/*
 * Runs app-wide setup when the process starts. In order, it installs multidex, starts crash
 * reporting, initializes an SDK with a string-array resource, and sets the default font. It also
 * exposes static accessors for itself and its context. Both static fields are only filled in
 * onCreate, so the getters return null before then.
 */
package com.zalralor.panjsetare;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.zalralor.panjsetare.data.network.ConnectionReceiver;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import net.melsafen.jhub.CharkhoneSdkApp;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class PanjsetareApp extends MultiDexApplication {

    private static PanjsetareApp mInstance;
    private static Context mContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex has to be installed here, in attachBaseContext, before classes from secondary
        // dex files are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // The SDK receives the string array read from resources by getSecrets.
        CharkhoneSdkApp.initSdk(this, getSecrets());
        mContext = getApplicationContext();
        setFont();
        mInstance = this;
    }

    private String[] getSecrets() {
        return getResources().getStringArray(R.array.secrets);
    }

    private void setFont() {
        // Views without their own font attribute get this asset font, and R.attr.fontPath is the
        // attribute that lets a view override it.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/LalezarRegular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public static synchronized PanjsetareApp getInstance() {
        return mInstance;
    }

    public void setConnectionListener(ConnectionReceiver.ConnectionReceiverListener listener) {
        // The listener is kept in a static field on ConnectionReceiver, so only one listener
        // exists app-wide and each call replaces the previous one.
        ConnectionReceiver.connectionReceiverListener = listener;
    }

    public static Context getContext() {
        return mContext;
    }

}
