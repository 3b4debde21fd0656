/*
 * Fills IntroActivity's three indicator views, its pager and its start button from a view tree,
 * and clears them in unbind. The indicators are taken as plain Views with no cast, while the pager
 * and button are cast to their types.
 */
package com.zalralor.panjsetare.ui.intro;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralor.panjsetare.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    // findRequiredView throws during construction if the id is not in the layout, so a missing
    // indicator fails at bind time.
    target.indicator1 = Utils.findRequiredView(source, R.id.Intro_indicator1, "field 'indicator1'");
    target.indicator2 = Utils.findRequiredView(source, R.id.Intro_indicator2, "field 'indicator2'");
    target.indicator3 = Utils.findRequiredView(source, R.id.Intro_indicator3, "field 'indicator3'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.Intro_ViewPager, "field 'viewPager'", ViewPager.class);
    target.btn_start = Utils.findRequiredViewAsType(source, R.id.Intro_start, "field 'btn_start'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator1 = null;
    target.indicator2 = null;
    target.indicator3 = null;
    target.viewPager = null;
    target.btn_start = null;
  }
}
