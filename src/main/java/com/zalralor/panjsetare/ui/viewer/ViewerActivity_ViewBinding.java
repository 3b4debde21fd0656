/*
 * Looks up each ViewerActivity view field by id and wires btn_back to back(). Every lookup is
 * required, so a missing view or one of the wrong type throws during binding. unbind nulls the
 * fields and removes the back listener. It can run only once; a second call throws
 * IllegalStateException.
 */
package com.zalralor.panjsetare.ui.viewer;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralor.panjsetare.R;

public class ViewerActivity_ViewBinding implements Unbinder {
  private ViewerActivity target;

  /**
   * Keeps the back button after binding so unbind can detach its click listener.
   */
  private View view7f090086;

  @UiThread
  public ViewerActivity_ViewBinding(ViewerActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewerActivity_ViewBinding(final ViewerActivity target, View source) {
    this.target = target;

    View view;
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_national_code = Utils.findRequiredViewAsType(source, R.id.et_national_code, "field 'et_national_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view7f090086 = view;
    // The debouncing listener drops rapid repeat clicks before calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.ac_city = Utils.findRequiredViewAsType(source, R.id.ac_city, "field 'ac_city'", AutoCompleteTextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    target.ll_rb = Utils.findRequiredViewAsType(source, R.id.ll_rb, "field 'll_rb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewerActivity target = this.target;
    // A cleared target marks bindings already released, which makes a second unbind an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_submit = null;
    target.et_name = null;
    target.et_phone_number = null;
    target.et_national_code = null;
    target.btn_back = null;
    target.ac_city = null;
    target.tv_sex = null;
    target.rb_male = null;
    target.rb_female = null;
    target.ll_rb = null;

    view7f090086.setOnClickListener(null);
    view7f090086 = null;
  }
}
