/*
 * Takes a mobile number, rejects it when shorter than ten characters after trimming or when the
 * network is down, then posts it to the login API with the device id, the Firebase instance ID
 * token and the platform string "android". A response statusCode of 200 shows the server message
 * and opens OTP verification with the number and "login" as origin; any other code or an error
 * shows a snackbar instead. The token is fetched asynchronously at creation, so a login tapped
 * before it arrives sends an empty token. Pending requests live in a CompositeDisposable that
 * onDestroy disposes.
 */
package com.zalravio.leopaint.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.appUtils.AppLog;
import com.zalravio.leopaint.appUtils.AppUtils;
import com.zalravio.leopaint.appUtils.CustomProgressDialog;
import com.zalravio.leopaint.appUtils.SessionManager;
import com.zalravio.leopaint.bean.BaseResponse;
import com.zalravio.leopaint.rest.ApiClient;
import com.zalravio.leopaint.rest.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.rootview)
    RelativeLayout rootview;
    /**
     * Filled only by the success listener in genrateToken; until then, or if that request fails,
     * login sends this empty string.
     */
    String fcmToken = "";
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * Shown before each login call and hidden in both onSuccess and onError, so every request path
     * closes it.
     */
    CustomProgressDialog mCustomProgressDialog;
    @BindView(R.id.edt_mobile)
    EditText edit_mobile;

    private SessionManager sessionManager;
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        // Created before any click can reach callLoginApi, which uses it without a null check.
        apiService = ApiClient.getClient(this).create(ApiService.class);
        sessionManager = new SessionManager(LoginActivity.this);
        mCustomProgressDialog = new CustomProgressDialog(LoginActivity.this);
        genrateToken();
    }

    @OnClick({R.id.ll_signup, R.id.tv_login})
    public void OnClick(View view) {
        // Both bound ids share this handler; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_login:
                authentication();
                break;
            case R.id.ll_signup:
                startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
                break;
        }
    }

    private void genrateToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        Log.e("newToken", "token received");
                        fcmToken = instanceIdResult.getToken();
                    }
                });
    }

    private void authentication() {
        AppUtils.hideKeyboard(LoginActivity.this);
        final String mobilenumber = edit_mobile.getText().toString().trim();
        // Only length is checked: "987654321" (9 characters) is rejected, while "9876543210" or
        // anything longer passes.
        if (mobilenumber.equalsIgnoreCase("") || (mobilenumber.length() < 10)) {
            AppUtils.showSnackBar(rootview, false, LoginActivity.this, getResources().getString(R.string.error_validmobile));
        } else {
            if (AppUtils.isInternetAvailable(LoginActivity.this)) {
                callLoginApi(mobilenumber);
            } else {
                AppUtils.showSnackBar(rootview, false, LoginActivity.this, getResources().getString(R.string.pleaseCheckIntenetconection));
            }
        }
    }

    /**
     * Collects every login subscription so onDestroy can cancel in-flight requests before their
     * callbacks touch released views.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    private void callLoginApi(final String mobilenumber) {
        mCustomProgressDialog.showProgressDialog("Loading");
        // The request runs on the io scheduler and results are observed on the main thread, where
        // the dialog and snackbar may be touched.
        disposable.add(apiService.login(mobilenumber, AppUtils.getDeviceID(LoginActivity.this), fcmToken, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse loginResponse) {
                        mCustomProgressDialog.hideProgressDialog();
                        AppLog.v("login_responce", loginResponse.toString());
                        // Success is judged by statusCode in the response body; the server's
                        // message is shown for both outcomes.
                        if (loginResponse.getStatusCode() == 200) {
                            try {
                                AppUtils.showSnackBar(rootview, true, LoginActivity.this, loginResponse.getMessage());
                                // LoginActivity is not finished, so it stays on the back stack
                                // under the OTP screen.
                                CallNextScreen(mobilenumber);
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showSnackBar(rootview, false, LoginActivity.this, getResources().getString(R.string.exception));
                            }

                        } else {
                            AppUtils.showSnackBar(rootview, false, LoginActivity.this, loginResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCustomProgressDialog.hideProgressDialog();
                        AppLog.e(TAG, "onError: " + e.getMessage());
                        AppUtils.showError(e, rootview);
                    }
                }));
    }

    private void CallNextScreen(String mobilenumber) {
        // The number and origin travel as extras so the next screen knows where the request came
        // from.
        Intent intent = new Intent(LoginActivity.this, OtpVerificationActivity.class);
        intent.putExtra("mobilenumber", mobilenumber);
        intent.putExtra("from", "login");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here drops any pending login result after the activity is gone.
        disposable.dispose();
    }
}
