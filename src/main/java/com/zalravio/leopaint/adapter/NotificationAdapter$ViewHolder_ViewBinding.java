/*
 * Wires a notification row holder to its layout. The constructor fills the holder's six view
 * fields by id from the row view, and unbind clears them again. Each lookup throws an exception
 * naming the field if the view is missing or has another type. unbind may run only once per
 * binding.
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

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_notification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'iv_notification'", ImageView.class);
    target.ll_txt_info = Utils.findRequiredViewAsType(source, R.id.ll_txt_info, "field 'll_txt_info'", LinearLayout.class);
    target.ll_thumbnail = Utils.findRequiredViewAsType(source, R.id.ll_thumbnail, "field 'll_thumbnail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields is what makes a repeat call fail at the check
    // above.
    this.target = null;

    target.tv_title = null;
    target.tv_subtitle = null;
    target.tv_time = null;
    target.iv_notification = null;
    target.ll_txt_info = null;
    target.ll_thumbnail = null;
  }
}
