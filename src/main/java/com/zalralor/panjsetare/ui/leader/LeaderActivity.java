/*
 * Shows a weekly leaderboard fetched through LeaderPresenter. onCreate creates the presenter and
 * calls getLeaders, and results come back through the LeaderContract.View callbacks. onGetWeeks
 * keeps only weeks that have members, then initGUI fills the header from the stored profile and
 * picks the starting week. The week field indexes leaderModels and moves by one per arrow tap in
 * changeWeek, while checkWeek and disableNextWeeks hide the arrows at the list ends or at an
 * enabled week. Pausing finishes the activity, and back returns home.
 */
package com.zalralor.panjsetare.ui.leader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.data.model.leader.LeaderModel;
import com.zalralor.panjsetare.data.model.leader.UserLeaderModel;
import com.zalralor.panjsetare.data.model.profile.UserProfileModel;
import com.zalralor.panjsetare.utils.ActivityUtils;
import com.zalralor.panjsetare.utils.PreferenceUtils;
import com.zalralor.panjsetare.utils.components.BaseView;
import com.google.gson.Gson;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LeaderActivity extends BaseView implements LeaderContract.View, View.OnClickListener {
    private LeaderPresenter presenter;

    @BindView(R.id.list_view)
    ListView list_view;
    private static LeaderAdapter adapter;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_score)
    TextView tv_score;

    private UserProfileModel userProfileModel;

    @BindView(R.id.ll_board)
    LinearLayout ll_board;
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R.id.ll_nothing2)
    LinearLayout ll_nothing2;

    @BindView(R.id.btn_back)
    Button btn_back;

    @BindView(R.id.tv_week_name)
    TextView tv_week_name;
    @BindView(R.id.btn_back_week)
    ImageButton btn_back_week;
    @BindView(R.id.btn_forward_week)
    ImageButton btn_forward_week;

    private ArrayList<UserLeaderModel> userModels;

    private ArrayList<LeaderModel> leaderModels;

    /**
     * Index into leaderModels of the week on screen; changeWeek changes it by exactly one per tap.
     */
    private int week;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader);
        ButterKnife.bind(this);

        presenter = new LeaderPresenter(this, this);
        // Only starts the fetch; the screen is filled later, when the presenter calls onGetWeeks.
        presenter.getLeaders();
    }

    @SuppressLint("SetTextI18n")
    private void initGUI() {

        // Reads the profile saved as JSON under the key ProfileModel and shows the first and last
        // names separated by a space.
        String user = PreferenceUtils.getString("ProfileModel", "");
        UserProfileModel model = new Gson().fromJson(user, UserProfileModel.class);
        tv_user_name.setText(model.getFirst_name() + " " + model.getLast_name());

        this.btn_forward_week.setOnClickListener(this);
        this.btn_back_week.setOnClickListener(this);

        // Reset to 0 before changeWeekFirst, which moves it to the first enabled week if there is
        // one.
        week = 0;

        // After onGetWeeks filters the weeks, leaderModels is empty only when every fetched week
        // had no members; the else branch then shows ll_nothing.
        if (leaderModels.size() > 0) {
            if (leaderModels.get(0).getMemberModel().size() == 0) {
                ll_board.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
            } else {
                ll_board.setVisibility(View.VISIBLE);
                ll_nothing.setVisibility(View.GONE);
            }

            ll_nothing2.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);

            changeWeekFirst();
        } else {
            ll_board.setVisibility(View.GONE);
            ll_nothing.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Needs the tapped arrow to have been visible: checkWeek hides each arrow at its end of the
     * list, since an index past either end would throw. For example, going back from week 2 loads
     * the list, name, rank and score of index 1.
     */
    private void changeWeek(boolean forward) {
        // Both arrows are shown first, so checkWeek and disableNextWeeks only ever need to hide
        // them.
        btn_back_week.setVisibility(View.VISIBLE);
        btn_forward_week.setVisibility(View.VISIBLE);

        ll_nothing2.setVisibility(View.GONE);
        list_view.setVisibility(View.VISIBLE);


        if (forward) {
            week = week + 1;
            adapter = new LeaderAdapter(leaderModels.get(week).getMemberModel(), this.getApplicationContext());
            list_view.setAdapter(adapter);
            tv_week_name.setText(leaderModels.get(week).getName());
            tv_rank.setText(String.valueOf(leaderModels.get(week).getUserData().getRank()));
            tv_score.setText(String.valueOf(leaderModels.get(week).getUserData().getScore()));
        } else {
            week = week - 1;
            adapter = new LeaderAdapter(leaderModels.get(week).getMemberModel(), this.getApplicationContext());
            list_view.setAdapter(adapter);
            tv_week_name.setText(leaderModels.get(week).getName());
            tv_rank.setText(String.valueOf(leaderModels.get(week).getUserData().getRank()));
            tv_score.setText(String.valueOf(leaderModels.get(week).getUserData().getScore()));
        }


        // An enabled week hides the forward arrow, so the user cannot page past it.
        if (leaderModels.get(week).isIs_Enable()) {
            disableNextWeeks();
        }


        // A week without members swaps the list for ll_nothing2.
        if (leaderModels.get(week).getMemberModel().size() == 0) {
            this.ll_nothing2.setVisibility(View.VISIBLE);
            this.list_view.setVisibility(View.GONE);
        }

        checkWeek();
    }

    /**
     * Walks the weeks from index 0 and stops at the first one with isIs_Enable true, making it
     * current. Rank and score are written on every pass. With weeks A, B, C and only B enabled,
     * the header gets A's values, then B's, week becomes 1, forward hides and back stays. If no
     * week is enabled, the last week's rank and score remain and no adapter is set.
     */
    private void changeWeekFirst() {
        this.btn_back_week.setVisibility(View.VISIBLE);
        this.btn_forward_week.setVisibility(View.VISIBLE);

        // Runs while week is still 0, so the back arrow is hidden and, with a single week, the
        // forward arrow too.
        checkWeek();

        for (int i = 0; i < leaderModels.size(); i++) {
            tv_rank.setText(String.valueOf(leaderModels.get(i).getUserData().getRank()));
            tv_score.setText(String.valueOf(leaderModels.get(i).getUserData().getScore()));
            adapter = new LeaderAdapter(leaderModels.get(i).getMemberModel(), this.getApplicationContext());
            if (leaderModels.get(i).isIs_Enable()) {
                list_view.setAdapter(adapter);
                tv_week_name.setText(leaderModels.get(i).getName());
                btn_forward_week.setVisibility(View.INVISIBLE);
                btn_back_week.setVisibility(View.VISIBLE);
                week = i;
                if (leaderModels.get(i).getMemberModel().size() == 0) {
                    this.ll_nothing2.setVisibility(View.VISIBLE);
                    this.list_view.setVisibility(View.GONE);
                }

                if (i == 0) {
                    btn_back_week.setVisibility(View.INVISIBLE);
                }
                return;
            }
        }
    }

    private void disableNextWeeks() {
        btn_forward_week.setVisibility(View.INVISIBLE);

    }

    /**
     * Hides forward at the last index and back at index 0, so with one week both hide.
     */
    private boolean checkWeek() {
        // For example, with three weeks and week 2, 3 equals 2 + 1, so forward hides and back
        // stays visible.
        if (leaderModels.size() == this.week + 1) {
            btn_forward_week.setVisibility(View.INVISIBLE);
            if (week == 0) btn_back_week.setVisibility(View.INVISIBLE);
            return true;
        } else if (week == 0) {
            btn_back_week.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onGetWeeks(ArrayList list) {

        ArrayList<LeaderModel> newList = new ArrayList<>();

        if (list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (!((LeaderModel) list.get(i)).getMemberModel().isEmpty()) {
                    newList.add(0, (LeaderModel) list.get(i));
                }
            }

            this.leaderModels = newList;
            initGUI();
        }
    }

    @Override
    public void loadingState(boolean isLoading) {
        System.out.println("isLoading :: " + isLoading);
        // Posting to the UI thread lets the presenter report loading from any thread while the
        // dialog is still shown or hidden on the main thread.
        runOnUiThread(() -> {
            if (isLoading)
                ActivityUtils.startLoadingDialog(this);
            else
                ActivityUtils.hideLoadingDialog();
        });
    }

    @Override
    public void onNetworkConnection(boolean isConnected) {
        if (!isConnected) {
            // Only the disconnected case acts, handing the presenter to the connection dialog.
            ActivityUtils.showDialogConnection(this, presenter);
        }
    }

    @Override
    public void onExpireToken(boolean isExpire) {
        // Restarts whatever the flag's value is.
        ActivityUtils.restart(this);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as btn_back.
        back();
    }

    @OnClick(R.id.btn_back)
    public void back() {
        ActivityUtils.BackToHome(this.getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including the navigation home done by back, finishes this screen.
        finish();
    }

    @Override
    public void onCheckUser(boolean code) {

    }

    @Override
    public void onClick(View v) {
        // Only the two week arrows reach this listener, registered in initGUI; btn_back is wired
        // through its @OnClick binding.
        switch (v.getId()) {
            case R.id.btn_forward_week:
                changeWeek(true);
                break;
            case R.id.btn_back_week:
                changeWeek(false);
                break;
        }
    }
}
