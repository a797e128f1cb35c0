/*
 * Fills the login activity's three view fields from a source view and routes clicks on the login
 * text and the signup layout to the activity's OnClick through DebouncingOnClickListener, which
 * ButterKnife uses to ignore rapid repeat clicks. The two clickable views are kept in fields so
 * unbind can detach their listeners; unbind clears every reference and throws if called twice.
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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View tvLoginView;
    private View llSignupView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
        // tv_login is looked up once and used both for the field and the listener, so the error
        // message names both uses if it is missing.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'OnClick'");
        target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.edit_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edit_mobile'", EditText.class);
        // ll_signup has no field in the activity; it is kept only in llSignupView so its listener
        // can be removed later.
        view = Utils.findRequiredView(source, R.id.ll_signup, "method 'OnClick'");
        llSignupView = view;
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
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootview = null;
        target.tv_login = null;
        target.edit_mobile = null;

        // Removing listeners stops the views from holding the anonymous listener, which references
        // the activity.
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        llSignupView.setOnClickListener(null);
        llSignupView = null;
    }
}
