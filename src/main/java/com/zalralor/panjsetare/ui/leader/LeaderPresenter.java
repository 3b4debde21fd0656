/*
 * Keeps the leaderboard view and, on each getLeaders call, hands it to NetworkHandler.getLeaders
 * as the callback target; no results are stored here.
 */
package com.zalralor.panjsetare.ui.leader;

import android.content.Context;

import com.zalralor.panjsetare.data.network.NetworkHandler;

public class LeaderPresenter {

    private LeaderContract.View mLeaderView;
    private Context mContext;

    public LeaderPresenter(Context context, LeaderContract.View view){
        this.mLeaderView = view;
        this.mContext = context;
    }

    public void getLeaders(){
        NetworkHandler.getLeaders(mLeaderView);
    }
}
