/*
 * Fills LoginActivity's view fields by looking up each id under a source view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the source, so the
 * lookup spans the whole activity layout, and the content view must already be set. Each lookup
 * goes through ButterKnife's findRequiredViewAsType, which throws when the id is missing or the
 * view has another type; the quoted text names the field in that error. unbind may run only once
 * per binding.
 */
package com.zalralor.panjsetare.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalralor.panjsetare.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it and uses that to detect a second call.
     */
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Several fields bind to ids with other names: ll_login to ll_phone_number, ll_verify to
        // ll_sms_verification, ll_change to ll_change_number, and btn_change to btn_change_number.
        target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_phone_number, "field 'll_login'", LinearLayout.class);
        target.ll_verify = Utils.findRequiredViewAsType(source, R.id.ll_sms_verification, "field 'll_verify'", LinearLayout.class);
        target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change_number, "field 'll_change'", LinearLayout.class);
        target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.btn_change = Utils.findRequiredViewAsType(source, R.id.btn_change_number, "field 'btn_change'", Button.class);
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        // The layout must hold a LottieAnimationView under this id, or the typed lookup fails.
        target.animation_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animation_view'", LottieAnimationView.class);
        target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
        target.et_number1 = Utils.findRequiredViewAsType(source, R.id.et_number1, "field 'et_number1'", EditText.class);
        target.et_number2 = Utils.findRequiredViewAsType(source, R.id.et_number2, "field 'et_number2'", EditText.class);
        target.et_number3 = Utils.findRequiredViewAsType(source, R.id.et_number3, "field 'et_number3'", EditText.class);
        target.et_number4 = Utils.findRequiredViewAsType(source, R.id.et_number4, "field 'et_number4'", EditText.class);
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
        target.et_first_name = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'et_first_name'", EditText.class);
        target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
        target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
        target.ll_rb = Utils.findRequiredViewAsType(source, R.id.ll_rb, "field 'll_rb'", LinearLayout.class);
    }

    /**
     * CallSuper requires any overriding unbind to call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target first makes a second unbind throw Bindings already cleared
        // instead of nulling the fields twice.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views after unbinding.
        target.ll_login = null;
        target.ll_verify = null;
        target.ll_change = null;
        target.ll_user = null;
        target.btn_submit = null;
        target.btn_change = null;
        target.et_phone_number = null;
        target.animation_view = null;
        target.tv_error = null;
        target.et_number1 = null;
        target.et_number2 = null;
        target.et_number3 = null;
        target.et_number4 = null;
        target.tv_timer = null;
        target.et_first_name = null;
        target.et_last_name = null;
        target.tv_sex = null;
        target.rb_male = null;
        target.rb_female = null;
        target.ll_rb = null;
    }
}
