/*
 * Binds SchemeFragment's @BindView fields to views in the inflated layout by resource id, and
 * routes taps on tv_scheme_letter to the fragment's OnClick. unbind undoes this once, clearing the
 * fields and the listener.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravio.leopaint.R;

public class SchemeFragment_ViewBinding implements Unbinder {
  private SchemeFragment target;

  private View tvSchemeLetterView;

  @UiThread
  public SchemeFragment_ViewBinding(final SchemeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.rl_scheme = Utils.findRequiredViewAsType(source, R.id.rl_scheme, "field 'rl_scheme'", RelativeLayout.class);
    target.tv_nodatafound = Utils.findRequiredViewAsType(source, R.id.tv_nodatafound, "field 'tv_nodatafound'", TextView.class);
    target.swiperefreshLayout_scheme = Utils.findRequiredViewAsType(source, R.id.swiperefreshLayout_scheme, "field 'swiperefreshLayout_scheme'", SwipeRefreshLayout.class);
    target.recyclerview_scheme = Utils.findRequiredViewAsType(source, R.id.recyclerview_scheme, "field 'recyclerview_scheme'", RecyclerView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
    // The view is found once as a plain View so the same object serves as the field and carries
    // the click listener; it is kept in tvSchemeLetterView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_scheme_letter, "field 'tv_scheme_letter' and method 'OnClick'");
    target.tv_scheme_letter = Utils.castView(view, R.id.tv_scheme_letter, "field 'tv_scheme_letter'", TextView.class);
    tvSchemeLetterView = view;
    // The debouncing listener ignores a tap that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchemeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.rl_scheme = null;
    target.tv_nodatafound = null;
    target.swiperefreshLayout_scheme = null;
    target.recyclerview_scheme = null;
    target.rootview = null;
    target.tv_scheme_letter = null;

    // Removing the listener drops its reference to the fragment.
    tvSchemeLetterView.setOnClickListener(null);
    tvSchemeLetterView = null;
  }
}
