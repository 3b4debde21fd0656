/*
 * Keeps the profile view and a context, and forwards profile fetches to
 * NetworkHandler.getProfileData, handing it the view.
 */
package com.zalralor.panjsetare.ui.profile;

import android.content.Context;

import com.zalralor.panjsetare.data.network.NetworkHandler;

public class ProfilePresenter {

    private ProfileContract.View mProfileView;
    private Context mContext;

    /**
     * The context comes first and the view second, the reverse of MainPresenter's constructor
     * order.
     */
    public ProfilePresenter(Context context, ProfileContract.View profileView){
        this.mProfileView = profileView;
        this.mContext = context;
    }

    public void getProfileData(){
        NetworkHandler.getProfileData(mProfileView);
    }
}
