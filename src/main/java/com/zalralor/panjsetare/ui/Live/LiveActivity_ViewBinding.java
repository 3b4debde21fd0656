/*
 * Fills LiveActivity's four progress-bar fields from a view tree and clears them again. Each
 * lookup casts its id to ProgressBar and throws during construction if the view is missing or of
 * another type.
 */
package com.zalralor.panjsetare.ui.Live;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralor.panjsetare.R;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // With no source given, the views are searched in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    target.Answer1 = Utils.findRequiredViewAsType(source, R.id.Live_Answer1_Progress, "field 'Answer1'", ProgressBar.class);
    target.Answer2 = Utils.findRequiredViewAsType(source, R.id.Live_Answer2_Progress, "field 'Answer2'", ProgressBar.class);
    target.Answer3 = Utils.findRequiredViewAsType(source, R.id.Live_Answer3_Progress, "field 'Answer3'", ProgressBar.class);
    target.Answer4 = Utils.findRequiredViewAsType(source, R.id.Live_Answer4_Progress, "field 'Answer4'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Answer1 = null;
    target.Answer2 = null;
    target.Answer3 = null;
    target.Answer4 = null;
  }
}
