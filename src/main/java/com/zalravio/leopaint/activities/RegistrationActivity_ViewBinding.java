package com.zalravio.leopaint.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravio.leopaint.R;

/**
 * Binds RegistrationActivity's fields and routes the taps on the state, district, sign-up and card
 * image views to its OnClick.
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; a second unbind throws.
   */
  private RegistrationActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including sign-up, which has no
   * field on the activity.
   */
  private View edtStateView;

  private View edtDistrictView;

  private View tvSignupView;

  private View ivPancardView;

  private View ivAdharcardView;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id below; findRequiredView throws with the quoted description when
   * one is missing.
   */
  @UiThread
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity's field, then given the
    // listener.
    View view;
    // One debounced listener is shared by all five clickable views, so quick repeated taps on any
    // of them are dropped.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    };
    target.edt_fullname = Utils.findRequiredViewAsType(source, R.id.edt_fullname, "field 'edt_fullname'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.edt_Address = Utils.findRequiredViewAsType(source, R.id.edt_Address, "field 'edt_Address'", EditText.class);
    target.edt_adharnumber = Utils.findRequiredViewAsType(source, R.id.edt_adharnumber, "field 'edt_adharnumber'", EditText.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_state, "field 'edt_state' and method 'OnClick'");
    // castView throws if the view under that id is not an EditText.
    target.edt_state = Utils.castView(view, R.id.edt_state, "field 'edt_state'", EditText.class);
    edtStateView = view;
    view.setOnClickListener(onClick);
    view = Utils.findRequiredView(source, R.id.edt_district, "field 'edt_district' and method 'OnClick'");
    target.edt_district = Utils.castView(view, R.id.edt_district, "field 'edt_district'", EditText.class);
    edtDistrictView = view;
    view.setOnClickListener(onClick);
    view = Utils.findRequiredView(source, R.id.iv_pancard, "field 'iv_pancard' and method 'OnClick'");
    target.iv_pancard = Utils.castView(view, R.id.iv_pancard, "field 'iv_pancard'", ImageView.class);
    ivPancardView = view;
    view.setOnClickListener(onClick);
    view = Utils.findRequiredView(source, R.id.iv_adharcard, "field 'iv_adharcard' and method 'OnClick'");
    target.iv_adharcard = Utils.castView(view, R.id.iv_adharcard, "field 'iv_adharcard'", ImageView.class);
    ivAdharcardView = view;
    view.setOnClickListener(onClick);
    // Sign-up only needs the click, so nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_signup, "method 'OnClick'");
    tvSignupView = view;
    view.setOnClickListener(onClick);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at once.
    this.target = null;

    target.edt_fullname = null;
    target.edt_email = null;
    target.edt_mobile = null;
    target.edt_Address = null;
    target.edt_adharnumber = null;
    target.rootview = null;
    target.edt_state = null;
    target.edt_district = null;
    target.iv_pancard = null;
    target.iv_adharcard = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    edtStateView.setOnClickListener(null);
    edtStateView = null;
    edtDistrictView.setOnClickListener(null);
    edtDistrictView = null;
    ivPancardView.setOnClickListener(null);
    ivPancardView = null;
    ivAdharcardView.setOnClickListener(null);
    ivAdharcardView = null;
    tvSignupView.setOnClickListener(null);
    tvSignupView = null;
  }
}
