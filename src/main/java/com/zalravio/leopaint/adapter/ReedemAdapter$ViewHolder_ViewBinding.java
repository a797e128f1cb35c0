/*
 * Wires a redeem row holder to its layout. The constructor fills seven view fields, including the
 * redeem button, by id from the row view. Each lookup throws an exception naming the field if a
 * view is missing or has another type. unbind clears all seven and may run only once per binding.
 */
package com.zalravio.leopaint.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravio.leopaint.R;

public class ReedemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReedemAdapter.ViewHolder target;

  /**
   * Must complete before ReedemAdapter.ViewHolder attaches its click listener, since that listener
   * is set on tv_reedem_btn, which is assigned here.
   */
  @UiThread
  public ReedemAdapter$ViewHolder_ViewBinding(ReedemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_reedem_title = Utils.findRequiredViewAsType(source, R.id.tv_reedem_title, "field 'tv_reedem_title'", TextView.class);
    target.tv_reedem_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_reedem_subtitle, "field 'tv_reedem_subtitle'", TextView.class);
    target.tv_reedem_point = Utils.findRequiredViewAsType(source, R.id.tv_reedem_point, "field 'tv_reedem_point'", TextView.class);
    target.tv_reedem_btn = Utils.findRequiredViewAsType(source, R.id.tv_reedem_btn, "field 'tv_reedem_btn'", TextView.class);
    target.ll_reedem_txt_info = Utils.findRequiredViewAsType(source, R.id.ll_reedem_txt_info, "field 'll_reedem_txt_info'", LinearLayout.class);
    target.ll_reedem_thumbnail = Utils.findRequiredViewAsType(source, R.id.ll_reedem_thumbnail, "field 'll_reedem_thumbnail'", LinearLayout.class);
    target.iv_reedem = Utils.findRequiredViewAsType(source, R.id.iv_reedem, "field 'iv_reedem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReedemAdapter.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields is what makes the check above catch a repeat call.
    this.target = null;

    target.tv_reedem_title = null;
    target.tv_reedem_subtitle = null;
    target.tv_reedem_point = null;
    target.tv_reedem_btn = null;
    target.ll_reedem_txt_info = null;
    target.ll_reedem_thumbnail = null;
    target.iv_reedem = null;
  }
}
