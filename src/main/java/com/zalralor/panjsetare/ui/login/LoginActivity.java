/*
 * Drives sign-up through LoginPresenter. The only state is which of the three step containers is
 * visible, and that decides what submit does. onCreate binds the views, wires clicks and digit
 * watchers, then asks the presenter whether a user exists. The presenter answers through the
 * LoginContract.View callbacks below, which switch steps with showStep. A number starting 093 or
 * 090 sends a store purchase token instead of waiting for an SMS code. Either confirmation stores
 * a SIM flag, then fetches the profile or shows the profile step, and a received profile opens
 * MainActivity.
 */
package com.zalralor.panjsetare.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.data.model.profile.ConfirmModel;
import com.zalralor.panjsetare.ui.main.MainActivity;
import com.zalralor.panjsetare.utils.ActivityUtils;
import com.zalralor.panjsetare.utils.PreferenceUtils;
import com.zalralor.panjsetare.utils.components.BaseView;
import com.zalralor.panjsetare.utils.components.VerificationTextWatcher;

import net.melsafen.jhub.CharkhoneSdkApp;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Sign-up in three steps, one shown at a time: the phone number, the SMS code, then the profile.
 * Irancell numbers subscribe through the app store instead of the SMS code.
 */
public class LoginActivity extends BaseView implements LoginContract.View, View.OnClickListener {

    /**
     * showStep compares the three step containers by reference and submit checks their visibility,
     * so exactly one should be visible at a time.
     */
    @BindView(R.id.ll_phone_number)
    LinearLayout ll_login;
    @BindView(R.id.ll_sms_verification)
    LinearLayout ll_verify;
    @BindView(R.id.ll_change_number)
    LinearLayout ll_change;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_change_number)
    Button btn_change;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.animation_view)
    LottieAnimationView animation_view;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.et_number1)
    EditText et_number1;
    @BindView(R.id.et_number2)
    EditText et_number2;
    @BindView(R.id.et_number3)
    EditText et_number3;
    @BindView(R.id.et_number4)
    EditText et_number4;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.et_first_name)
    EditText et_first_name;
    @BindView(R.id.et_last_name)
    EditText et_last_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    /**
     * Holds the two gender buttons. It and tv_sex swap visibility, so only one of them shows at a
     * time.
     */
    @BindView(R.id.ll_rb)
    LinearLayout ll_rb;

    /**
     * Product id that subscribeIrancell passes to CharkhoneSdkApp.getPurchaseToken.
     */
    private static final String SUBSCRIPTION = "PANJSETARE_MONTHLY_SUBSCRIBE";

    private LoginPresenter mPresenter;
    /**
     * The running wait countdown from onFailure. It is kept so a new failure can cancel it rather
     * than leave two timers writing to tv_timer.
     */
    private CountDownTimer waitTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Created before any listener is wired, because every click and callback path goes through
        // it.
        mPresenter = new LoginPresenter(this, this);

        btn_submit.setOnClickListener(this);
        btn_change.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
        rb_male.setOnClickListener(this);
        rb_female.setOnClickListener(this);
        // Each digit box gets its own watcher, which is also given this activity. These watchers
        // are what make submit clickable on the code step.
        et_number1.addTextChangedListener(new VerificationTextWatcher(et_number1, this));
        et_number2.addTextChangedListener(new VerificationTextWatcher(et_number2, this));
        et_number3.addTextChangedListener(new VerificationTextWatcher(et_number3, this));
        et_number4.addTextChangedListener(new VerificationTextWatcher(et_number4, this));

        // Called last, once views and listeners are ready. The answer comes back in onCheckUser.
        mPresenter.checkUser();
    }

    /**
     * Shows one step and hides the other two. Submit is clickable again except on the code step,
     * where the code watchers enable it once all four digits are in.
     */
    private void showStep(LinearLayout step) {
        // Comparison is by reference, so the argument must be one of the three bound containers;
        // any other view would hide all three.
        ll_login.setVisibility(step == ll_login ? View.VISIBLE : View.GONE);
        ll_verify.setVisibility(step == ll_verify ? View.VISIBLE : View.GONE);
        ll_user.setVisibility(step == ll_user ? View.VISIBLE : View.GONE);
        // Clears an error message left over from the previous step.
        tv_error.setText("");
        boolean enabled = step != ll_verify;
        btn_submit.setBackground(ContextCompat.getDrawable(this, enabled ? R.drawable.btn_submit_blue_selector : R.drawable.btn_submit_dark));
        btn_submit.setClickable(enabled);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_change_number:
                // Goes back to the phone step. et_phone_number is not cleared, so the typed number
                // can be edited.
                showStep(ll_login);
                break;
            case R.id.rb_male:
                // submit reads setSelected, not the checked state, to tell the genders apart. The
                // other button is deselected so at most one is ever selected.
                rb_male.setSelected(true);
                rb_male.setBackgroundColor(Color.TRANSPARENT);
                tv_sex.setVisibility(View.VISIBLE);
                // tv_sex shows the choice in place of the buttons; tapping it (the tv_sex case)
                // brings the buttons back.
                tv_sex.setText("مرد");
                ll_rb.setVisibility(View.GONE);
                rb_female.setSelected(false);
                break;
            case R.id.rb_female:
                rb_female.setSelected(true);
                rb_female.setBackgroundColor(Color.TRANSPARENT);
                tv_sex.setVisibility(View.VISIBLE);
                tv_sex.setText("زن");
                ll_rb.setVisibility(View.GONE);
                rb_male.setSelected(false);
                break;
            case R.id.tv_sex:
                tv_sex.setVisibility(View.GONE);
                ll_rb.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void submit() {
        // The visible step picks the action. The profile step is the fall-through when neither the
        // phone step nor the code step is visible.
        if (ll_login.getVisibility() == View.VISIBLE) {
            String phone = et_phone_number.getText().toString().trim();
            // Because of the trim, input made only of spaces also counts as empty.
            if (phone.equals("")) {
                tv_error.setText("لطفا شماره همراه خود را وارد کنید.");
            } else if (phone.startsWith("093") || phone.startsWith("090")) {
                subscribeIrancell(phone);
            } else {
                // The presenter holds the number, because the send call that follows takes no
                // argument.
                mPresenter.setPhoneNumber(phone);
                mPresenter.sendMciPhoneNumber();
            }
        } else if (ll_verify.getVisibility() == View.VISIBLE) {
            // Calling toString on the first box makes the rest join as text. Digits 1, 2, 3 and 4
            // give "1234"; an empty box adds nothing, so the code is shorter.
            mPresenter.setVerify(et_number1.getText().toString() + et_number2.getText() + et_number3.getText() + et_number4.getText());
            mPresenter.sendSmsVerification();
        } else if (et_first_name.getText().toString().trim().equals("") || et_last_name.getText().toString().trim().equals("")) {
            tv_error.setText("لطفا نام و نام خانوادگی خود را وارد کنید.");
        } else if (!rb_male.isSelected() && !rb_female.isSelected()) {
            tv_error.setText("لطفا جنسیت خود را انتخاب کنید.");
        } else {
            // Gender is sent as 1 for male and 2 for female, and both names are sent trimmed.
            mPresenter.sendProfile(rb_male.isSelected() ? 1 : 2, et_first_name.getText().toString().trim(), et_last_name.getText().toString().trim());
        }
    }

    /**
     * Irancell numbers pay through the app store: without a purchase token the sign-up stops here.
     */
    private void subscribeIrancell(String phone) {
        String token = CharkhoneSdkApp.getPurchaseToken(SUBSCRIPTION);
        if (token == null) {
            tv_error.setText("اشتراک ماهانه خریداری نشده است.");
            return;
        }
        PreferenceUtils.putString("Token", token);
        mPresenter.setPhoneNumber(phone);
        // As on the SMS path, the presenter also keeps the number. The reply comes back in
        // IrancellPaymentStatus.
        mPresenter.SendIrancell(phone, token);
    }

    private void onConfirmed(ConfirmModel model) {
        // A verified profile needs no form: the profile is fetched and onProfileReceived moves on.
        // Otherwise the profile step is shown.
        if (model.isIs_profile_verified())
            mPresenter.getProfileUpdate();
        else
            showStep(ll_user);
    }

    @Override
    public void onCheckUser(boolean isUser) {
        // A true answer brings no step change here.
        if (!isUser)
            showStep(ll_login);
    }

    @Override
    public void onPhoneNumber(String str) {
        // The server's reply code arrives as text. 400 means the number was rejected, and the user
        // stays on the phone step.
        if (str.equals("400")) {
            tv_error.setText("شماره همراه وارد شده معتبر نیست.");
            return;
        }
        // Clears the digit boxes for a new code, for example after the number was changed and sent
        // again.
        et_number1.setText("");
        et_number2.setText("");
        et_number3.setText("");
        et_number4.setText("");
        showStep(ll_verify);
        // The change-number button shows the number the code was sent to.
        btn_change.setText(et_phone_number.getText().toString().trim() + "  (ویرایش)");
        et_number1.requestFocus();
    }

    @Override
    public void onFailure(int ErrorCode) {
        // Code 0 means no connection and shows the plain dialog. Any other value is taken as
        // seconds to wait; for example, 30 starts a 30000 ms countdown.
        if (ErrorCode == 0) {
            ActivityUtils.showDialogConnection(this, 0);
            return;
        }
        tv_error.setText("لطفا تا پایان زمان نمایش داده شده صبر کنید.");
        // Cancels a countdown that is still running from an earlier failure.
        if (waitTimer != null)
            waitTimer.cancel();
        // The 1000L makes the product a long, and the timer ticks once a second.
        waitTimer = new CountDownTimer(ErrorCode * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, by integer division of the milliseconds.
                tv_timer.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Both texts are cleared once the wait is over.
                tv_timer.setText("");
                tv_error.setText("");
            }
        }.start();
    }

    @Override
    public void onSmsVerification(ConfirmModel object, String code) {
        // Only 201 counts as success; any other code is reported as a wrong code.
        if (code.equals("201")) {
            // SIM 0 marks the SMS path, and IrancellPaymentStatus stores 1.
            PreferenceUtils.putInt("SIM", 0);
            onConfirmed(object);
        } else
            tv_error.setText("کد وارد شده اشتباه است.");
    }

    @Override
    public void IrancellPaymentStatus(ConfirmModel object, String code) {
        if (code.equals("201")) {
            PreferenceUtils.putInt("SIM", 1);
            onConfirmed(object);
        } else
            tv_error.setText("تایید اشتراک انجام نشد، مجددا تلاش نمائید.");
    }

    @Override
    public void onProfileReceived(String object) {
        // Finishing after the start keeps back from MainActivity from returning to this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void loadingState(boolean isLoading) {
        // The loading dialog is one static instance in ActivityUtils, so showing it replaces any
        // earlier one.
        if (isLoading)
            ActivityUtils.startLoadingDialog(this);
        else
            ActivityUtils.hideLoadingDialog();
    }

    @Override
    public void onNetworkConnection(boolean connection) {
        // Only a lost connection is reported. Type 0 keeps the user on this screen after the
        // dialog is dismissed.
        if (!connection)
            ActivityUtils.showDialogConnection(this, 0);
    }

    @Override
    public void onExpireToken(boolean expireToken) {
        // Restarts the app on any expiry report, whatever the flag's value.
        ActivityUtils.restart(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so its font handling applies to the views inflated
        // here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
