/*
 * Fills and clears the image and text fields of one MainAdapter row holder, found inside that
 * row's item view.
 */
package com.zalralor.panjsetare.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralor.panjsetare.R;

public class MainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainAdapter.ViewHolder target;

  /**
   * There is no one-argument form here, because the root is always the item view handed over by
   * the holder's constructor.
   */
  @UiThread
  public MainAdapter$ViewHolder_ViewBinding(MainAdapter.ViewHolder target, View source) {
    this.target = target;

    target.Img = Utils.findRequiredViewAsType(source, R.id.MainR_Image, "field 'Img'", ImageView.class);
    target.Txt = Utils.findRequiredViewAsType(source, R.id.MainR_Txt, "field 'Txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAdapter.ViewHolder target = this.target;
    // As with the screen bindings, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Img = null;
    target.Txt = null;
  }
}
