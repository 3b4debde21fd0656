/*
 * Declares the profile screen's callbacks for loading, connectivity, token expiry, failure, user
 * checks and delivery of the fetched profile, plus a presenter with one start method.
 */
package com.zalralor.panjsetare.ui.profile;

import com.zalralor.panjsetare.data.model.profile.UserProfileModel;

public interface ProfileContract {
    interface View<T> {
        void loadingState(boolean isLoading);

        void onNetworkConnection(boolean isConnection);

        void onExpireToken(boolean checkExpire);

        void onFailure();

        void onCheckUser(boolean checkUser);

        void onGetProfileData(UserProfileModel userProfileModel);


    }

    interface Presenter {

        void start();

    }
}
