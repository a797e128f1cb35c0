/*
 * Binds the profile screen's views to fields on MyProfileActivity and sends clicks from six views
 * to that activity's single OnClick method, then undoes both in unbind. The one-argument
 * constructor hands the window's decor view to the two-argument one, so every lookup searches the
 * whole window. Each clickable view is also kept in a field of its own, only so that unbind can
 * detach its listener later. unbind may run only once per instance, because a second call finds
 * target already null and throws.
 */
package com.zalravio.leopaint.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravio.leopaint.R;

public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value is how a repeated unbind is detected.
   */
  private MyProfileActivity target;

  /**
   * Kept only so unbind can remove the click listener. The matching EditText field on the activity
   * is cleared separately.
   */
  private View edtStateView;

  private View edtDistrictView;

  private View ivPancardView;

  private View ivAdharcardView;

  private View llBackView;

  private View tvSubmitView;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    // Searching from the decor view means the layout must already be set. Otherwise the required
    // lookups below cannot find their ids and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type. The quoted description names the field in that error.
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
    target. edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.edt_aadhaar = Utils.findRequiredViewAsType(source, R.id.edt_aadhaar, "field 'edt_aadhaar'", EditText.class);
    target.tv_fullname = Utils.findRequiredViewAsType(source, R.id.tv_fullname, "field 'tv_fullname'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This view is used both as a typed field and as a click source. So it is fetched untyped once
    // and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.edt_state, "field 'edt_state' and method 'OnClick'");
    target.edt_state = Utils.castView(view, R.id.edt_state, "field 'edt_state'", EditText.class);
    edtStateView = view;
    // Every listener in this constructor ends in the same target.OnClick, so the activity must
    // tell the views apart by id. The debouncing base class drops a second click that arrives
    // before the first has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_district, "field 'edt_district' and method 'OnClick'");
    target.edt_district = Utils.castView(view, R.id.edt_district, "field 'edt_district'", EditText.class);
    edtDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pancard, "field 'iv_pancard' and method 'OnClick'");
    target.iv_pancard = Utils.castView(view, R.id.iv_pancard, "field 'iv_pancard'", ImageView.class);
    ivPancardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_adharcard, "field 'iv_adharcard' and method 'OnClick'");
    target.iv_adharcard = Utils.castView(view, R.id.iv_adharcard, "field 'iv_adharcard'", ImageView.class);
    ivAdharcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_back and tv_submit have no field on the activity, so they are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    tvSubmitView = view;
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
    MyProfileActivity target = this.target;
    // Guards against a second unbind: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootview = null;
    target. edt_mobile = null;
    target.edt_email = null;
    target.edt_address = null;
    target.edt_aadhaar = null;
    target.tv_fullname = null;
    target.tv_title = null;
    target.edt_state = null;
    target.edt_district = null;
    target.iv_pancard = null;
    target.iv_adharcard = null;

    // Listeners are cleared before the references are dropped, so the views stop holding inner
    // listeners that capture the activity.
    edtStateView.setOnClickListener(null);
    edtStateView = null;
    edtDistrictView.setOnClickListener(null);
    edtDistrictView = null;
    ivPancardView.setOnClickListener(null);
    ivPancardView = null;
    ivAdharcardView.setOnClickListener(null);
    ivAdharcardView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
