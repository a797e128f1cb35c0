/*
 * Looks up OtpVerificationActivity's OTP field, root layout and three clickable text views in a
 * given view tree and assigns them to the activity's fields. Clicks on all three go to the
 * activity's single OnClick(View), which has to tell them apart by view id. The constructor must
 * run before unbind(), and unbind() may run only once.
 */
package com.zalravio.leopaint.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravio.leopaint.R;

/**
 * Binds the activity's views and the submit, resend and change-number click handlers, and clears
 * them again in unbind(); the field names must match fields on OtpVerificationActivity.
 */
public class OtpVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can null the activity's fields; a null value here marks the bindings as
   * already cleared.
   */
  private OtpVerificationActivity target;

  /**
   * Kept apart from target.tv_submit so the listener can still be removed after the activity's
   * fields have been nulled.
   */
  private View tvSubmitView;

  private View tvChangeNumberView;

  private View tvResendotpView;

  @UiThread
  public OtpVerificationActivity_ViewBinding(OtpVerificationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpVerificationActivity_ViewBinding(final OtpVerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // EditText; the quoted text names the field in that error.
    target.edt_otp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edt_otp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the main
    // thread, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changeNumber, "field 'tv_changeNumber' and method 'OnClick'");
    target.tv_changeNumber = Utils.castView(view, R.id.tv_changeNumber, "field 'tv_changeNumber'", TextView.class);
    tvChangeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resendotp, "field 'tv_resendotp' and method 'OnClick'");
    target.tv_resendotp = Utils.castView(view, R.id.tv_resendotp, "field 'tv_resendotp'", TextView.class);
    tvResendotpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpVerificationActivity target = this.target;
    // A second unbind() fails here instead of reaching the view references that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_otp = null;
    target.tv_submit = null;
    target.tv_changeNumber = null;
    target.tv_resendotp = null;
    target.rootview = null;

    // Clears the listeners that hold the target, so the views no longer reach the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvChangeNumberView.setOnClickListener(null);
    tvChangeNumberView = null;
    tvResendotpView.setOnClickListener(null);
    tvResendotpView = null;
  }
}
