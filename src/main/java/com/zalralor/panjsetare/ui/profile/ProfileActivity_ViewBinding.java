/*
 * Binds ProfileActivity's text views, back button and profile image from a root view, and sends
 * back-button clicks to the activity's back method. The button view is also kept in its own field
 * so unbind can detach its click listener. unbind clears the fields, removes that listener, and
 * can run only once.
 */
package com.zalralor.panjsetare.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralor.panjsetare.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View btnBackView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The search starts at the window's decor view, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_correct_answer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tv_correct_answer'", TextView.class);
    target.tv_incorrect_answer = Utils.findRequiredViewAsType(source, R.id.tv_incorrect_answer, "field 'tv_incorrect_answer'", TextView.class);
    target.tv_Unanswer = Utils.findRequiredViewAsType(source, R.id.tv_Unanswer, "field 'tv_Unanswer'", TextView.class);
    target.tv_fullname = Utils.findRequiredViewAsType(source, R.id.tv_fullname, "field 'tv_fullname'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    View view;
    // The button is first fetched as a plain View because it serves both the field and the click
    // binding, and the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    // castView throws if the found view is not a Button.
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls back
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the listener can capture it, and it keeps calling the activity until
        // the listener is removed in unbind.
        target.back();
      }
    });
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws, because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_score = null;
    target.tv_correct_answer = null;
    target.tv_incorrect_answer = null;
    target.tv_Unanswer = null;
    target.tv_fullname = null;
    target.tv_phone_number = null;
    target.tv_gender = null;
    target.btn_back = null;
    target.img_profile = null;

    // Removing the listener releases the anonymous class's captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
