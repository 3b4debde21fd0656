/*
 * Declares the callbacks a viewer screen receives for network results, loading, connectivity and
 * token expiry, plus a start-only presenter contract that ViewerPresenter does not implement.
 */
package com.zalralor.panjsetare.ui.viewer;

import com.zalralor.panjsetare.data.model.StateModel;

import java.util.ArrayList;

public interface ViewerContract {

    interface View<T> {
        void onCheckUser(boolean status);

        void onPostData(int status);

        void onGetStates(ArrayList<StateModel> states);

        void loadingState(boolean state);

        void onFailure();

        void onNetworkConnection(boolean connection);

        void onExpireToken(boolean expireToken);
    }

    interface Presenter {
        void start();
    }
}
