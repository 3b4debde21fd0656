/*
 * onCreate starts the policy request through SplashPresenter, and onData, which receives the
 * answer, picks the next screen from the cached UserModel preference and then finishes the splash.
 * The other callbacks show or hide the shared loading dialog, show the connection dialog, or
 * restart the app when the token has expired.
 */
package com.zalralor.panjsetare.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.data.model.SplashModel;
import com.zalralor.panjsetare.ui.intro.IntroActivity;
import com.zalralor.panjsetare.ui.main.MainActivity;
import com.zalralor.panjsetare.utils.ActivityUtils;
import com.zalralor.panjsetare.utils.PreferenceUtils;
import com.zalralor.panjsetare.utils.components.BaseView;

/**
 * Launcher: fetches the policy, then goes on to the main screen when a session is stored, or to
 * the intro.
 */
public class SplashActivity extends BaseView implements SplashContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new SplashPresenter(this, this).getData();
    }

    @Override
    public void onData(SplashModel splashModel, String code) {
        // Only whether a UserModel is cached decides the target. onData does not read its
        // splashModel or code arguments. An empty string, which is both the default and what
        // ActivityUtils.restart writes, means no session.
        if (PreferenceUtils.getString("UserModel", "").equals(""))
            startActivity(new Intent(this, IntroActivity.class));
        else
            startActivity(new Intent(this, MainActivity.class));
        // Finished so that back from the next screen does not return here.
        finish();
    }

    @Override
    public void loadingState(boolean isLoading) {
        if (isLoading)
            ActivityUtils.startLoadingDialog(this);
        else
            ActivityUtils.hideLoadingDialog();
    }

    @Override
    public void onNetworkConnection(boolean connection) {
        if (!connection)
            ActivityUtils.showDialogConnection(this, 0);
    }

    @Override
    public void onExpireToken(boolean expireToken) {
        ActivityUtils.restart(this);
    }
}
