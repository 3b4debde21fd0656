/*
 * Runs the main screen: a right-side drawer menu, a horizontal card list, and the user's name and
 * score. onCreate binds views, shows the profile cached as JSON in preferences, asks MainPresenter
 * for a fresh one and adjusts the menu for the SIM flag. The presenter answers through the
 * MainContract.View callbacks below. Menu clicks open other screens, log out, or cancel the
 * subscription with a Volley request; both logout paths clear the same preference keys and
 * relaunch the app's launch activity. Back must be pressed twice within three seconds to close the
 * task.
 */
package com.zalralor.panjsetare.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ronash.pushe.Pushe;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zalralor.panjsetare.Classes.MainPageRecycler_ItemDecoration;
import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.data.model.profile.UserProfileModel;
import com.zalralor.panjsetare.ui.profile.ProfileActivity;
import com.zalralor.panjsetare.ui.question.QuestionActivity;
import com.zalralor.panjsetare.ui.rules.RulesActivity;
import com.zalralor.panjsetare.utils.ActivityUtils;
import com.zalralor.panjsetare.utils.PreferenceUtils;
import com.zalralor.panjsetare.utils.components.BaseView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends BaseView implements MainContract.View, View.OnClickListener {

    @BindView(R.id.btn_profile)
    TextView btn_profile;
    @BindView(R.id.btn_report)
    TextView btn_report;
    @BindView(R.id.btn_exit)
    TextView btn_exit;
    @BindView(R.id.btn_contact)
    TextView btn_contact;
    @BindView(R.id.btn_about)
    TextView btn_about;
    @BindView(R.id.btn_irancell)
    TextView btn_irancell;
    @BindView(R.id.ll_start_game)
    LinearLayout ll_start_game;
    @BindView(R.id.menu_toolbar)
    Button btn_menu;
    @BindView(R.id.img_profile)
    ImageView img_profile;
    @BindView(R.id.header_image)
    RoundedImageView header_image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.AM_Recycler)
    RecyclerView MainPageRecycler;
    @BindView(R.id.space_two)
    Space space_two;
    @BindView(R.id.space_one)
    Space space_one;

    private DrawerLayout mDrawer;
    private NavigationView navigationView;
    private MainPresenter mPresenter;
    /**
     * True for three seconds after the first back press; a second press in that window exits.
     */
    private boolean Exit = false;
    MainAdapter mainAdapter;
    int Recycler_Height;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Pushe.initialize(this,true);
        // Binding must follow setContentView, because ButterKnife finds the annotated views in the
        // content layout; setListener below needs these fields to be non-null.
        ButterKnife.bind(this);

        mainAdapter = new MainAdapter(this);
        // Cards scroll horizontally in normal order (reverseLayout false), with
        // MainPageRecycler_ItemDecoration built from 20 applied to the items.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        MainPageRecycler.setLayoutManager(llm);
        MainPageRecycler_ItemDecoration mItemDecoration = new MainPageRecycler_ItemDecoration(20);
        MainPageRecycler.addItemDecoration(mItemDecoration);
        MainPageRecycler.setAdapter(mainAdapter);
        Log.v("On create",Recycler_Height+"");


        setUpDrawerContent();
        setListener();
        // The presenter takes both a context and this view, and must exist before getProfile here
        // and before onResume reads it.
        mPresenter = new MainPresenter(this, this);
        tv_version.setText("VER : 2.0.4");
        mPresenter.getProfile();

        // Fills the header from the profile cached as JSON under UserProfileModel, so it shows
        // before the network reply; gender 1 shows the boy image and any other value shows the
        // girl image.
        if (PreferenceUtils.getString("UserProfileModel", null) != null) {
            String data = PreferenceUtils.getString("UserProfileModel", "");
            UserProfileModel object = new Gson().fromJson(data, UserProfileModel.class);
            name.setText(object.getFirst_name() + " " + object.getLast_name());
            tv_score.setText(":امتیاز" + object.getScore());
            if (object.getGender() == 1)
                img_profile.setImageDrawable(getResources().getDrawable(R.mipmap.boy));
            else img_profile.setImageDrawable(getResources().getDrawable(R.mipmap.girl));
        }
        checkSim();
    }

    /**
     * Only when the stored SIM int is 1 does the Irancell button replace the exit button, the
     * spacers swap, and the button get this click listener; with the default 0 nothing changes.
     */
    private void checkSim() {
        if (PreferenceUtils.getInt("SIM", 0) == 1) {
            btn_irancell.setVisibility(View.VISIBLE);
            space_one.setVisibility(View.GONE);
            btn_exit.setVisibility(View.GONE);
            space_two.setVisibility(View.VISIBLE);
            btn_irancell.setOnClickListener(this);
        }
    }

    private void setUpDrawerContent() {
        mDrawer = findViewById(R.id.drawer_layout);
        mDrawer.setStatusBarBackground(R.color.colorPrimaryDark);
        mDrawer.closeDrawers();
        navigationView = findViewById(R.id.nav_view);
        // menu_toolbar is also bound to btn_menu; clicking it opens the drawer from the right
        // edge, so the layout's drawer gravity has to match.
        findViewById(R.id.menu_toolbar).setOnClickListener(v -> mDrawer.openDrawer(Gravity.RIGHT));
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // RulesActivity is told what to show by the int extra type: 0 from About, 2 from
            // Contact.
            case R.id.btn_about: {
                Intent intent1 = new Intent(this, RulesActivity.class);
                intent1.putExtra("type", 0);
                startActivity(intent1);
                mDrawer.closeDrawers();
            }
            break;

            case R.id.btn_irancell: {
                exitSubscribe();
                mDrawer.closeDrawers();
            }
            break;

            // NO_ANIMATION suppresses the window transition into the game screen.
            case R.id.ll_start_game: {
                Intent intent = new Intent(this, QuestionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                mDrawer.closeDrawers();
            }
            break;
            case R.id.btn_profile:
                startActivity(new Intent(this, ProfileActivity.class));
                mDrawer.closeDrawers();
                break;
            case R.id.btn_contact: {
                Intent intent2 = new Intent(this, RulesActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                mDrawer.closeDrawers();
            }
            break;
            // Logout blanks the three cached models, drops the stored profile and starts the app's
            // launch activity. CLEAR_TOP removes the activities above it if it is already in the task.
            case R.id.btn_exit:
                PreferenceUtils.putString("UserProfileModel", null);
                PreferenceUtils.putString("ProfileModel", "");
                PreferenceUtils.putString("UserModel", "");
                PreferenceUtils.putString("SplashModel", "");
                Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName() );
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                mDrawer.closeDrawers();
                break;
        }
    }

    private void exitSubscribe() {
        // Shows the loading dialog first; each callback below hides it again and stops the queue,
        // which is created anew for this single request.
        loadingState(true);
        RequestQueue queue = Volley.newRequestQueue(this);
        // The base address comes from the panjsetare.seller_url system property when it is set,
        // else the default. The stored Token and the :cancel suffix pick the subscription, and the
        // request is sent as a GET with no body.
        String url = System.getProperty("panjsetare.seller_url", "https://seller.melsafen.com") + "/ws/androidpublisher/v2/applications/com.zalralor.panjsetare/purchases/subscriptions/" + "PANJSETARE_MONTHLY_SUBSCRIBE" +
                "/tokens/" + PreferenceUtils.getString("Token", "") + ":cancel?access_token=YOUR_ACCESS_TOKEN";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            loadingState(false);
            queue.stop();
            Log.d("Response", response.toString());
            // On success, clears the same four preference keys as logout, relaunches the launch
            // activity and confirms with a toast.
            PreferenceUtils.putString("UserProfileModel", null);
            PreferenceUtils.putString("ProfileModel", "");
            PreferenceUtils.putString("UserModel", "");
            PreferenceUtils.putString("SplashModel", "");
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName() );
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Toast.makeText(this, "لغو اشتراک با موفقیت انجام شد.", Toast.LENGTH_LONG).show();
        }, error -> {
            loadingState(false);
            queue.stop();
            // String.valueOf makes a null message log as the text null.
            Log.d("Error.Response.Laghv", String.valueOf(error.getMessage()));
            // networkResponse is null when no HTTP reply arrived, so it is checked before reading
            // its status. Only a 404 shows the inactive-subscription toast and calls
            // onExpireToken; any other failure asks the user to retry.
            NetworkResponse response = error.networkResponse;

            if (response != null && response.statusCode == 404) {
                Toast.makeText(this, "اشتراک شما غیر فعال شده است لطفا مراحل ثبت نام را دوباره انجام دهید.", Toast.LENGTH_LONG).show();
                onExpireToken(true);
            } else
                Toast.makeText(this, "خطای لغواشتراک ، مجددا تلاش نمائید", Toast.LENGTH_SHORT).show();

        });
        queue.add(request);
    }

    private void setListener() {
        btn_profile.setOnClickListener(this);
        btn_report.setOnClickListener(this);
        btn_about.setOnClickListener(this);
        btn_contact.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        ll_start_game.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (Exit) {
            // finishAffinity closes this activity and those below it that share its affinity.
            finishAffinity();
        } else {
            Toast.makeText(this, "جهت خروج بار دیگر بازگشت را لمس کنید", Toast.LENGTH_SHORT).show();
            Exit = true;
            // The Handler uses the main looper here, so the reset runs on the UI thread after 3 *
            // 1000 = 3000 ms.
            new Handler().postDelayed(() -> Exit = false, 3 * 1000);
        }
    }



    @Override
    protected void onResume() {

        // When the stored GameFlag is true, refetches the profile once and resets the flag to
        // false, so later resumes skip the fetch until it is set again.
        if (PreferenceUtils.getBoolean("GameFlag", false)) {
            mPresenter.getProfile();
            PreferenceUtils.putBoolean("GameFlag", false);
        }
        super.onResume();
    }

    @Override
    public void onProfileReceived(UserProfileModel mProfileModel) {
        // An unverified VAS status opens a dialog that is given the presenter. The drawer labels
        // are updated either way, in a different score format from the cached header.
        if (!mProfileModel.isIs_vas_verified()) {
            ActivityUtils.showDialogVas(this, mPresenter);
        }
        ((TextView) mDrawer.findViewById(R.id.tv_score)).setText("امتیاز    :    " + mProfileModel.getScore());
        ((TextView) mDrawer.findViewById(R.id.name)).setText(mProfileModel.getFirst_name() + " " + mProfileModel.getLast_name());
    }

    @Override
    public void getProfile_Failed() {
        ActivityUtils.showDialogConnectionProfile(this, mPresenter);
    }

    @Override
    public void loadingState(boolean isLoading) {
        // Prints each state change to standard output before showing or hiding the loading dialog.
        System.out.println("isLoading :: " + isLoading);
        if (isLoading)
            ActivityUtils.startLoadingDialog(this);
        else
            ActivityUtils.hideLoadingDialog();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy, so views inflated for this activity get its
        // font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onNetworkConnection(boolean connection) {
        // Only a lost connection reacts, showing the connection dialog with argument 0; true does
        // nothing.
        if (!connection)
            ActivityUtils.showDialogConnection(this, 0);
    }

    @Override
    public void onCheckUser(boolean isUser) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onExpireToken(boolean expireToken) {
        // Restarts through ActivityUtils whatever the flag's value.
        ActivityUtils.restart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("Main aCtivity","Stoped");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("Main aCtivity","destroyed");
    }
}
