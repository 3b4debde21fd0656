/*
 * Holds the main view and a context, and forwards profile requests to
 * NetworkHandler.getProfileData, handing it the view.
 */
package com.zalralor.panjsetare.ui.main;

import android.content.Context;

import com.zalralor.panjsetare.data.network.NetworkHandler;

public class MainPresenter {

    private MainContract.View mMainView;
    private Context mContext;

    public MainPresenter(MainContract.View mainView, Context context) {
        this.mMainView = mainView;
        this.mContext = context;
    }

    public void getProfile() {
        NetworkHandler.getProfileData(mMainView);
    }
}
