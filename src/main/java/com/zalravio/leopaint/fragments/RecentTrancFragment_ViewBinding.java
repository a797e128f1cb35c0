/*
 * Looks up the fragment's five view fields by ID in the inflated layout and assigns them; unbind
 * sets them back to null and refuses to run twice.
 */
package com.zalravio.leopaint.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravio.leopaint.R;

public class RecentTrancFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that the fields can be cleared; null afterwards.
   */
  private RecentTrancFragment target;

  @UiThread
  public RecentTrancFragment_ViewBinding(RecentTrancFragment target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view has another type; the quoted text names the field in
    // that error message.
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
    target.rl_recenttranc = Utils.findRequiredViewAsType(source, R.id.rl_recenttranc, "field 'rl_recenttranc'", RelativeLayout.class);
    target.tv_nodatafound = Utils.findRequiredViewAsType(source, R.id.tv_nodatafound, "field 'tv_nodatafound'", TextView.class);
    target.swiperefreshLayout_recenttranc = Utils.findRequiredViewAsType(source, R.id.swiperefreshLayout_recenttranc, "field 'swiperefreshLayout_recenttranc'", SwipeRefreshLayout.class);
    target.recyclerview_recenttranc = Utils.findRequiredViewAsType(source, R.id.recyclerview_recenttranc, "field 'recyclerview_recenttranc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentTrancFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that a repeated call is detected by the check above.
    this.target = null;

    target.rootview = null;
    target.rl_recenttranc = null;
    target.tv_nodatafound = null;
    target.swiperefreshLayout_recenttranc = null;
    target.recyclerview_recenttranc = null;
  }
}
