package com.zalravio.leopaint.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravio.leopaint.R;

/**
 * Binds MainActivity's views and routes the taps on the scan button, the entries and the tabs to
 * its OnClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; a second unbind throws.
   */
  private MainActivity target;

  private View[] clickViews;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up in the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
    target.tv_total_points = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tv_total_points'", TextView.class);
    target.tv_rewardable_points = Utils.findRequiredViewAsType(source, R.id.tv_rewardable_points, "field 'tv_rewardable_points'", TextView.class);
    target.recyclerview_product = Utils.findRequiredViewAsType(source, R.id.recyclerview_product, "field 'recyclerview_product'", RecyclerView.class);
    target.tv_tab_scheme = Utils.findRequiredViewAsType(source, R.id.tv_tab_scheme, "field 'tv_tab_scheme'", TextView.class);
    target.tv_tab_recent = Utils.findRequiredViewAsType(source, R.id.tv_tab_recent, "field 'tv_tab_recent'", TextView.class);
    // One listener is shared by all six views. The debouncing drops a tap that comes before the
    // previous tap's handling has reset.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    };
    // The two tabs reuse the views already bound. The other four are looked up only to attach the
    // listener, and a missing id throws.
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.tv_scan, "method 'OnClick'"),
        Utils.findRequiredView(source, R.id.tv_rewards, "method 'OnClick'"),
        Utils.findRequiredView(source, R.id.tv_notification, "method 'OnClick'"),
        Utils.findRequiredView(source, R.id.tv_profile, "method 'OnClick'"),
        target.tv_tab_scheme,
        target.tv_tab_recent};
    for (View view : clickViews) {
      view.setOnClickListener(onClick);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeated unbind fails at once.
    this.target = null;

    target.rootview = null;
    target.tv_total_points = null;
    target.tv_rewardable_points = null;
    target.recyclerview_product = null;
    target.tv_tab_scheme = null;
    target.tv_tab_recent = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
