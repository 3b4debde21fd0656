/*
 * Fills QuestionActivity's view fields by looking up each id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root, so the
 * layout must already be set, as onCreate does with setContentView before ButterKnife.bind.
 */
package com.zalralor.panjsetare.ui.question;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralor.panjsetare.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or has the
    // wrong view type, so a layout change fails when the views are bound, not later on use.
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.btn_answer1 = Utils.findRequiredViewAsType(source, R.id.btn_answer1, "field 'btn_answer1'", Button.class);
    target.btn_answer2 = Utils.findRequiredViewAsType(source, R.id.btn_answer2, "field 'btn_answer2'", Button.class);
    target.btn_answer3 = Utils.findRequiredViewAsType(source, R.id.btn_answer3, "field 'btn_answer3'", Button.class);
    target.btn_answer4 = Utils.findRequiredViewAsType(source, R.id.btn_answer4, "field 'btn_answer4'", Button.class);
    target.tv_pb_questions = Utils.findRequiredViewAsType(source, R.id.tv_pb_questions, "field 'tv_pb_questions'", TextView.class);
    target.pb_questions = Utils.findRequiredViewAsType(source, R.id.pb_questions, "field 'pb_questions'", ProgressBar.class);
    target.iv_timer_in = Utils.findRequiredViewAsType(source, R.id.iv_timer_in, "field 'iv_timer_in'", ImageView.class);
    target.iv_timer_out = Utils.findRequiredViewAsType(source, R.id.iv_timer_out, "field 'iv_timer_out'", ImageView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.layout_question = Utils.findRequiredViewAsType(source, R.id.layout_question, "field 'layout_question'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once they are unbound.
    target.tv_timer = null;
    target.tv_question = null;
    target.btn_answer1 = null;
    target.btn_answer2 = null;
    target.btn_answer3 = null;
    target.btn_answer4 = null;
    target.tv_pb_questions = null;
    target.pb_questions = null;
    target.iv_timer_in = null;
    target.iv_timer_out = null;
    target.btn_back = null;
    target.layout_question = null;
  }
}
