/*
 * Shows the user's profile: name, score, answer counts, phone, and gender with a matching image.
 * On creation it reads a profile cached as JSON in preferences under UserProfileModel and fills
 * the screen from it. If nothing is cached, it asks ProfilePresenter to fetch the profile and
 * fills the screen when onGetProfileData arrives. Loading, connectivity and expired-token
 * callbacks drive a loading dialog, a connection dialog and a restart. Back always returns home,
 * and pausing finishes the activity.
 */
package com.zalralor.panjsetare.ui.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.data.model.profile.UserProfileModel;
import com.zalralor.panjsetare.utils.ActivityUtils;
import com.zalralor.panjsetare.utils.PreferenceUtils;
import com.zalralor.panjsetare.utils.components.BaseView;
import com.google.gson.Gson;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProfileActivity extends BaseView implements ProfileContract.View, View.OnClickListener {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_correct_answer)
    TextView tv_correct_answer;
    @BindView(R.id.tv_incorrect_answer)
    TextView tv_incorrect_answer;
    @BindView(R.id.tv_Unanswer)
    TextView tv_Unanswer;
    @BindView(R.id.tv_fullname)
    TextView tv_fullname;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.btn_back)
    Button btn_back;

    @BindView(R.id.img_profile)
    ImageView img_profile;

    private static final String TAG = "ProfileActivity";
    private ProfilePresenter presenter;
    private UserProfileModel userProfileModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        presenter = new ProfilePresenter(this,this);
        // Binding must happen before initGUI, which writes to these views, and here it precedes
        // both branches below.
        ButterKnife.bind(this);
        // Use the cached profile if present, otherwise fetch it
        if (PreferenceUtils.getString("UserProfileModel", null) == null){
            presenter.getProfileData();

        } else {
            Gson gson = new Gson();
            // If parsing yields null, the fields stay unfilled and no fetch is started.
            userProfileModel = gson.fromJson(PreferenceUtils.getString("UserProfileModel", null),UserProfileModel.class);
            if (userProfileModel != null){
                initGUI();
            }
        }
    }

    @Override
    public void onGetProfileData(UserProfileModel userProfileModel) {
        // This replaces only the in-memory copy, because this callback does not itself write the
        // profile to preferences.
        this.userProfileModel = userProfileModel;
        initGUI();
    }

    @Override
    public void onCheckUser(boolean checkUser) {

    }

    @SuppressLint("SetTextI18n")
    private void initGUI(){

        // The name is shown twice, once in the header and once in the full-name row.
        tv_name.setText(userProfileModel.getFirst_name()+" "+userProfileModel.getLast_name());
        // Numbers are concatenated onto a String so setText gets text; an int argument would be
        // taken as a string resource id.
        tv_score.setText(""+userProfileModel.getScore());
        tv_correct_answer.setText(""+userProfileModel.getCorrect_answer());
        tv_incorrect_answer.setText(""+userProfileModel.getIncorrect_answer());
        tv_Unanswer.setText(""+userProfileModel.getUnanswered());
        tv_fullname.setText(userProfileModel.getFirst_name()+" "+userProfileModel.getLast_name());
        tv_phone_number.setText(""+userProfileModel.getPhone());
        // Gender code 1 selects the first label and the boy image, and every other value,
        // including 0 or unknown codes, selects the second label and the girl image.
        if (userProfileModel.getGender() == 1){
            tv_gender.setText("مرد");
            img_profile.setImageDrawable(getResources().getDrawable(R.mipmap.boy));
        } else {
            tv_gender.setText("زن");
            img_profile.setImageDrawable(getResources().getDrawable(R.mipmap.girl));

        }
    }

    @Override
    public void loadingState(boolean isLoading) {
        System.out.println("isLoading :: " + isLoading);
        if (isLoading) {
            ActivityUtils.startLoadingDialog(this);
        } else {
            ActivityUtils.hideLoadingDialog();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to the text views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onNetworkConnection(boolean isConnection) {
        if (!isConnection) {
            // Only a lost connection shows the dialog, and the presenter is passed along with it,
            // while true does nothing.
            ActivityUtils.showDialogConnection(this, presenter);
        }
    }

    @Override
    public void onExpireToken(boolean checkExpire) {
        // The app restarts whatever value checkExpire carries.
        ActivityUtils.restart(this);
    }

    @Override
    public void onBackPressed() {
        // System back is routed to the same home navigation as the on-screen button, not to the
        // previous activity.
        back();
    }

    @OnClick(R.id.btn_back)
    public void back() {
        ActivityUtils.BackToHome(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause means that leaving this screen even briefly destroys it, so
        // returning requires starting it again.
        finish();
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onClick(View view) {
    }
}
