/*
 * Callbacks the leaderboard screen implements for user checks, connectivity, token expiry,
 * received week lists, failure and loading state; Presenter exposes only start.
 */
package com.zalralor.panjsetare.ui.leader;

import com.zalralor.panjsetare.data.model.leader.LeaderModel;

import java.util.ArrayList;

public interface LeaderContract {

    interface View<T> {

        void onCheckUser(boolean isUser);

        void onNetworkConnection(boolean connection);

        void onExpireToken(boolean expireToken);

        void onGetWeeks(ArrayList<LeaderModel> object);

        void onFailure();

        void loadingState(boolean isLoading);
    }


    interface Presenter {
        void start();
    }

}
