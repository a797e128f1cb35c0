/*
 * Verifies a phone number by one-time code. The mobile number and a 'from' marker arrive in the
 * launching intent's extras, and the user can submit a code, request a new one, or go back to
 * change the number. Submitting checks the code locally and then calls VerifyOtp. A 200 reply
 * saves id, name, token and phone number in the session and restarts the app at MainActivity as a
 * new task. Both requests run on the IO scheduler with results on the main thread, and are tracked
 * in a CompositeDisposable that onDestroy disposes.
 */
package com.zalravio.leopaint.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravio.leopaint.R;
import com.zalravio.leopaint.appUtils.AppLog;
import com.zalravio.leopaint.appUtils.AppUtils;
import com.zalravio.leopaint.appUtils.CustomProgressDialog;
import com.zalravio.leopaint.appUtils.SessionManager;
import com.zalravio.leopaint.bean.BaseResponse;
import com.zalravio.leopaint.bean.UserBean;
import com.zalravio.leopaint.rest.ApiClient;
import com.zalravio.leopaint.rest.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class OtpVerificationActivity extends AppCompatActivity {
    @BindView(R.id.tv_changeNumber)
    TextView tv_changeNumber;

    @BindView(R.id.edt_otp)
    EditText edt_otp;

    @BindView(R.id.tv_resendotp)
    TextView tv_resendotp;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.rootview)
    RelativeLayout rootview;

    private ApiService apiService;
    /**
     * Read from the 'mobilenumber' extra and sent unchanged with both the resend and verify
     * requests.
     */
    String mobileNumber;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Replaced in onCreate by the 'from' extra, which must be present because it is compared at
     * once. 'login', in any letter case, shows the change-number link and selects the default back
     * behaviour.
     */
    String iscommingFrom = "";
    String TAG = "OtpVerificationActivity";
    private SessionManager sessionManager;
    CustomProgressDialog mCustomProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The fullscreen flags are set on the window before the content view is installed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        ButterKnife.bind(this);
        apiService = ApiClient.getClient(this).create(ApiService.class);
        sessionManager = new SessionManager(this);
        mCustomProgressDialog = new CustomProgressDialog(this);

        // getExtras must not be null here, so this screen has to be started with both extras
        // supplied.
        mobileNumber = getIntent().getExtras().getString("mobilenumber");
        iscommingFrom = getIntent().getExtras().getString("from");
        if (iscommingFrom.equalsIgnoreCase("login")) {
            tv_changeNumber.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the link's space in the layout, unlike GONE, so the layout does not
            // shift between the two cases.
            tv_changeNumber.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_resendotp, R.id.tv_changeNumber})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_resendotp:

                if (AppUtils.isInternetAvailable(OtpVerificationActivity.this)) {
                    callResendOtpApi();
                } else {
                    AppUtils.showSnackBar(rootview, false, OtpVerificationActivity.this,
                            getResources().getString(R.string.pleaseCheckIntenetconection));
                }

                break;
            case R.id.tv_changeNumber:
                onBackPressed();

                break;
            case R.id.tv_submit:
                authentication();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Coming from login, the default back handling runs. From anywhere else the activity just
        // finishes.
        if (iscommingFrom.equalsIgnoreCase("login")) {
            super.onBackPressed();
        } else {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    private void callResendOtpApi() {

        // The resend request carries only the stored mobile number. The server's message is shown
        // as a success or failure snackbar depending on the status code.
        disposable.add(apiService.resendOTP(mobileNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.getStatusCode() == 200) {

                            try {
                                AppUtils.showSnackBar(rootview, true, OtpVerificationActivity.this, baseResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showSnackBar(rootview, false, OtpVerificationActivity.this, getResources().getString(R.string.exception));
                            }
                        } else {
                            AppUtils.showSnackBar(rootview, false, OtpVerificationActivity.this, baseResponse.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        AppLog.e(TAG, "onError: " + e.getMessage());
                        AppUtils.showError(e, rootview);
                    }
                }));


    }


    private void authentication() {
        String otp = edt_otp.getText().toString().trim();

        // Rejects blank input and anything shorter than four characters. For example, "123" shows
        // the error, while "1234" goes on to the network check.
        if (otp.equalsIgnoreCase("") || otp.length() < 4) {
            AppUtils.showSnackBar(rootview, false, this, "Please Enter Vaild OTP");
        } else {
            if (AppUtils.isInternetAvailable(this)) {
                callVerificatioApi(otp);
            } else {
                AppUtils.showSnackBar(rootview, false, this, getResources().getString(R.string.pleaseCheckIntenetconection));
            }
        }
    }


    private void callVerificatioApi(String otp) {
        // The dialog is hidden first in both onSuccess and onError, so it never stays up after a
        // reply or failure.
        mCustomProgressDialog.showProgressDialog("Loading");
        disposable.add(apiService.VerifyOtp(mobileNumber, otp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        mCustomProgressDialog.hideProgressDialog();
                        AppLog.v("login_responce",userBean.toString());
                        // Codes other than 200 also arrive here as successful responses and only
                        // show the server's message.
                        if (userBean.getStatusCode() == 200) {

                            try {
                                AppUtils.showSnackBar(rootview, true, OtpVerificationActivity.this, userBean.getMessage());
                                // The session is saved before CallNextScreen, so it is in place by
                                // the time MainActivity starts. If getData returns null, the catch
                                // shows the generic exception snackbar and no navigation happens.
                                sessionManager.createSession(userBean.getData().getId(),
                                        userBean.getData().getFull_name(),
                                        userBean.getData().getToken(),
                                        userBean.getData().getPhone_number());
                                CallNextScreen();

                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showSnackBar(rootview, false, OtpVerificationActivity.this, getResources().getString(R.string.exception));
                            }
                        } else {
                            AppUtils.showSnackBar(rootview, false, OtpVerificationActivity.this, userBean.getMessage());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        mCustomProgressDialog.hideProgressDialog();
                        AppLog.e(TAG, "onError: " + e.getMessage());
                        // Failures such as no network or a bad response body are passed to
                        // AppUtils.showError, which reports them against the root view.
                        AppUtils.showError(e, rootview);
                    }
                }));

    }

    // Opens the main screen as a fresh task
    private void CallNextScreen() {
        Intent intent = new Intent(OtpVerificationActivity.this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task, this one
        // included. Back from MainActivity therefore cannot return to the verification or login
        // screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
    }

}
