/*
 * Hands the splash view straight to NetworkHandler.getData, which reports back through that view's
 * callbacks. The presenter holds only the two references it was built with.
 */
package com.zalralor.panjsetare.ui.splash;

import android.content.Context;

import com.zalralor.panjsetare.data.network.NetworkHandler;

public class SplashPresenter {

    private SplashContract.View mSplashView;
    private Context mContext;

    public SplashPresenter(Context context, SplashContract.View splashView) {
        this.mSplashView = splashView;
        this.mContext = context;
    }

    /**
     * The policy arrives through mSplashView.onData.
     */
    public void getData() {
        NetworkHandler.getData(mSplashView);
    }
}
