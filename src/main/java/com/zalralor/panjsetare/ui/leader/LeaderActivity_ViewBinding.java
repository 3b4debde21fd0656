/*
 * Fills LeaderActivity's list, text, layout and button fields from a view tree and wires btn_back
 * to the activity's back method, undoing both in unbind. Each required lookup throws during
 * construction if its id is missing or has the wrong type, so a layout without one of these ids
 * fails at bind time. unbind nulls the target first, so a second call throws, then clears every
 * field and detaches the click listener.
 */
package com.zalralor.panjsetare.ui.leader;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralor.panjsetare.R;

public class LeaderActivity_ViewBinding implements Unbinder {
  private LeaderActivity target;

  /**
   * Keeps the raw back view so unbind can still remove its listener after the target's fields are
   * cleared.
   */
  private View btnBackView;

  @UiThread
  public LeaderActivity_ViewBinding(LeaderActivity target) {
    // With no source given, the views are searched in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderActivity_ViewBinding(final LeaderActivity target, View source) {
    this.target = target;

    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ll_board = Utils.findRequiredViewAsType(source, R.id.ll_board, "field 'll_board'", LinearLayout.class);
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    target.ll_nothing2 = Utils.findRequiredViewAsType(source, R.id.ll_nothing2, "field 'll_nothing2'", LinearLayout.class);
    // The message names both the field and the method, so an error for a missing btn_back reports
    // both uses of the id.
    View view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a fast double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_week_name = Utils.findRequiredViewAsType(source, R.id.tv_week_name, "field 'tv_week_name'", TextView.class);
    target.btn_back_week = Utils.findRequiredViewAsType(source, R.id.btn_back_week, "field 'btn_back_week'", ImageButton.class);
    target.btn_forward_week = Utils.findRequiredViewAsType(source, R.id.btn_forward_week, "field 'btn_forward_week'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_view = null;
    target.tv_user_name = null;
    target.tv_rank = null;
    target.tv_score = null;
    target.ll_board = null;
    target.ll_nothing = null;
    target.ll_nothing2 = null;
    target.btn_back = null;
    target.tv_week_name = null;
    target.btn_back_week = null;
    target.btn_forward_week = null;

    // Detaching the listener drops the click handler's reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
