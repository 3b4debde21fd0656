/*
 * Looks up each MainActivity widget field by resource id under a root view, assigns it, and clears
 * the fields again on unbind. The one-argument constructor searches the activity window's decor
 * view, so the content layout must already be set. Each lookup throws if its id is absent or the
 * view has the wrong class. unbind can run only once: it drops the stored target, and a second
 * call throws.
 */
package com.zalralor.panjsetare.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralor.panjsetare.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The decor view is the search root, so every id below only has to exist somewhere in the
   * activity's content.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class, and
    // the quoted description names the field in that error.
    target.MainPageRecycler = Utils.findRequiredViewAsType(source, R.id.AM_Recycler, "field 'MainPageRecycler'", RecyclerView.class);
    target.btn_profile = Utils.findRequiredViewAsType(source, R.id.btn_profile, "field 'btn_profile'", TextView.class);
    target.btn_report = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btn_report'", TextView.class);
    target.btn_about = Utils.findRequiredViewAsType(source, R.id.btn_about, "field 'btn_about'", TextView.class);
    target.btn_contact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btn_contact'", TextView.class);
    target.btn_exit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btn_exit'", TextView.class);
    target.ll_start_game = Utils.findRequiredViewAsType(source, R.id.ll_start_game, "field 'll_start_game'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
    // Field and id differ here: btn_menu is filled from the menu_toolbar view, which must be a
    // Button.
    target.btn_menu = Utils.findRequiredViewAsType(source, R.id.menu_toolbar, "field 'btn_menu'", Button.class);
    target.header_image = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'header_image'", RoundedImageView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.space_one = Utils.findRequiredViewAsType(source, R.id.space_one, "field 'space_one'", Space.class);
    target.space_two = Utils.findRequiredViewAsType(source, R.id.space_two, "field 'space_two'", Space.class);
    target.btn_irancell = Utils.findRequiredViewAsType(source, R.id.btn_irancell, "field 'btn_irancell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind has already run, so repeat calls fail loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared through the local copy, so the
    // binding stops holding the activity.
    this.target = null;

    target.MainPageRecycler = null;
    target.btn_profile = null;
    target.btn_report = null;
    target.btn_about = null;
    target.btn_contact = null;
    target.btn_exit = null;
    target.ll_start_game = null;
    target.name = null;
    target.tv_score = null;
    target.img_profile = null;
    target.btn_menu = null;
    target.header_image = null;
    target.tv_version = null;
    target.space_one = null;
    target.space_two = null;
    target.btn_irancell = null;
  }
}
