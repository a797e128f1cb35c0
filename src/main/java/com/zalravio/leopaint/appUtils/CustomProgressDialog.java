package com.zalravio.leopaint.appUtils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog shown while a request runs.
 */
public class CustomProgressDialog {

    private final ProgressDialog dialog;

    public CustomProgressDialog(Context context) {
        dialog = new ProgressDialog(context);
        // Back can't dismiss it, so it goes away only through hideProgressDialog.
        dialog.setCancelable(false);
    }

    public void showProgressDialog(String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    public void hideProgressDialog() {
        dialog.dismiss();
    }
}
