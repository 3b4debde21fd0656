/*
 * Pairs the launcher screen with its presenter. The View gets loading, token expiry, data and
 * connection callbacks.
 */
package com.zalralor.panjsetare.ui.splash;

import com.zalralor.panjsetare.data.model.SplashModel;

/**
 * Callbacks from the policy request to the launcher screen.
 */
public interface SplashContract {

    interface View<T> {

        void loadingState(boolean isLoading);

        void onExpireToken(boolean expireToken);

        void onData(SplashModel splashModel, String code);

        void onNetworkConnection(boolean connection);
    }

    interface Presenter {
        void start();
    }
}
