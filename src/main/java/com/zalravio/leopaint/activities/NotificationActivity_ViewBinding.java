/*
 * Connects seven NotificationActivity view fields to views found under the given source, and sends
 * ll_back clicks to the activity's OnClick. unbind reverses both. The one-argument constructor
 * searches the window's decor view, so the content view must already be set or the required
 * lookups throw.
 */
package com.zalravio.leopaint.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravio.leopaint.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind. A second call sees null and throws.
   */
  private NotificationActivity target;

  private View llBackView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. So a layout change
    // that drops or retypes one of these views fails here rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_notification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rl_notification'", RelativeLayout.class);
    target.tv_nodatafound = Utils.findRequiredViewAsType(source, R.id.tv_nodatafound, "field 'tv_nodatafound'", TextView.class);
    target.swiperefreshLayout_notification = Utils.findRequiredViewAsType(source, R.id.swiperefreshLayout_notification, "field 'swiperefreshLayout_notification'", SwipeRefreshLayout.class);
    target.recyclerview_notification = Utils.findRequiredViewAsType(source, R.id.recyclerview_notification, "field 'recyclerview_notification'", RecyclerView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // ll_back has no field on the activity. It is stored here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_notification = null;
    target.tv_nodatafound = null;
    target.swiperefreshLayout_notification = null;
    target.recyclerview_notification = null;
    target.rootview = null;
    target.iv_back = null;

    // Clearing the listener drops the view's reference to the inner listener that holds the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
