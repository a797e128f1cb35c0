/*
 * Wires a recent-transaction row holder to its layout. The constructor fills five view fields by
 * id from the row view, throwing an exception that names the field if a view is missing or of
 * another type. unbind clears them again, and a second call throws IllegalStateException.
 */
package com.zalravio.leopaint.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravio.leopaint.R;

public class RecentTransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentTransactionAdapter.ViewHolder target;

  @UiThread
  public RecentTransactionAdapter$ViewHolder_ViewBinding(RecentTransactionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_recenttranc = Utils.findRequiredViewAsType(source, R.id.iv_recenttranc, "field 'iv_recenttranc'", ImageView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_eran = Utils.findRequiredViewAsType(source, R.id.tv_eran, "field 'tv_eran'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentTransactionAdapter.ViewHolder target = this.target;
    // A repeat call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields is what makes the check above catch a second unbind.
    this.target = null;

    target.tv_title = null;
    target.iv_recenttranc = null;
    target.tv_subtitle = null;
    target.tv_time = null;
    target.tv_eran = null;
  }
}
