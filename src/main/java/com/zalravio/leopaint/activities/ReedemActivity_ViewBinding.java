/*
 * Looks up ReedemActivity's title, list, refresh, empty-state, root and back views in a given view
 * tree and assigns them to the activity's fields. Clicks on the back view go to the activity's
 * OnClick(View). unbind() undoes this once: it nulls the fields and removes the back listener, and
 * a second call throws.
 */
package com.zalravio.leopaint.activities;

import android.view.View;
import android.widget.LinearLayout;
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

public class ReedemActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is what makes a repeated unbind() throw.
   */
  private ReedemActivity target;

  private View llBackView;

  @UiThread
  public ReedemActivity_ViewBinding(ReedemActivity target) {
    // Searching from the decor view needs setContentView to have run first, as ReedemActivity's
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReedemActivity_ViewBinding(final ReedemActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must hold all seven views.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_reedem = Utils.findRequiredViewAsType(source, R.id.rl_reedem, "field 'rl_reedem'", RelativeLayout.class);
    target.tv_nodatafound = Utils.findRequiredViewAsType(source, R.id.tv_nodatafound, "field 'tv_nodatafound'", TextView.class);
    target.swiperefreshLayout_reedem = Utils.findRequiredViewAsType(source, R.id.swiperefreshLayout_reedem, "field 'swiperefreshLayout_reedem'", SwipeRefreshLayout.class);
    target.recyclerview_reedem = Utils.findRequiredViewAsType(source, R.id.recyclerview_reedem, "field 'recyclerview_reedem'", RecyclerView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
    // ll_back is looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'OnClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // The extra reference lets unbind() clear the listener after target.ll_back is already null.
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
    ReedemActivity target = this.target;
    // Throws on a repeated call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_reedem = null;
    target.tv_nodatafound = null;
    target.swiperefreshLayout_reedem = null;
    target.recyclerview_reedem = null;
    target.rootview = null;
    target.ll_back = null;

    // Removing the listener drops the link from the back view to the activity through the
    // listener, which calls target.OnClick.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
