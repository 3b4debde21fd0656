/*
 * Declares the callbacks a main screen receives about connectivity, loading, profile results,
 * failures, token expiry and user checks, plus a presenter with a single start method.
 */
package com.zalralor.panjsetare.ui.main;

import com.zalralor.panjsetare.data.model.profile.UserProfileModel;

public interface MainContract {
    interface View {
        void onNetworkConnection(boolean isConnection);

        void getProfile_Failed();

        void loadingState(boolean isLoading);

        void onProfileReceived(UserProfileModel userProfileModel);

        void onFailure();

        void onExpireToken(boolean checkExpire);

        void onCheckUser(boolean checkUser);


    }

    interface Presenter {

        void start();
    }
}
