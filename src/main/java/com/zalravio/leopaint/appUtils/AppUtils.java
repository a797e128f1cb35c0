package com.zalravio.leopaint.appUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.activities.LoginActivity;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Helpers shared by the screens: messages, connectivity, the device id and the forced logout.
 */
public class AppUtils {

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no keyboard to hide, and nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A message on a green bar for a success, on a red bar for an error.
     */
    public static void showSnackBar(View view, boolean success, Context context, String message) {
        // view must sit in a hierarchy where Snackbar can find a parent, or make throws.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,
                success ? R.color.clr_sucess_text_green : R.color.clr_error_text_red));
        snackbar.show();
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null with no network at all. Connected means a link exists, not that the server can be
        // reached.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * ANDROID_ID; empty where the system has none.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Callers always get a non-null string.
        return id == null ? "" : id;
    }

    /**
     * A failed request as a readable error bar: no connection, or the server's failure.
     */
    public static void showError(Throwable e, View view) {
        Context context = view.getContext();
        String message;
        // A non-2xx reply, e.g. 500 shows "Server error 500, please try again later". An
        // IOException covers timeouts and no connection; anything else gets the generic message.
        if (e instanceof HttpException) {
            message = "Server error " + ((HttpException) e).code() + ", please try again later";
        } else if (e instanceof IOException) {
            message = context.getString(R.string.pleaseCheckIntenetconection);
        } else {
            message = context.getString(R.string.exception);
        }
        showSnackBar(view, false, context, message);
    }

    public static void showToast(Context context, String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The session is no longer valid: says so, then clears it and opens the login screen as a new
     * task.
     */
    public static void showlogoutalert(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Session expired")
                .setMessage("Your session has expired, please log in again.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the session first means the launcher screen sees a logged-out
                        // user if it runs again.
                        new SessionManager(activity).logout();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // Clears the whole task, so Back can't return to a screen of the old
                        // session.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                })
                .show();
    }
}
