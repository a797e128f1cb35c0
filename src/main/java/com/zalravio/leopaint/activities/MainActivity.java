package com.zalravio.leopaint.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.adapter.HomeproductAdapter;
import com.zalravio.leopaint.appInterface.RowAndItemclicklistner;
import com.zalravio.leopaint.appUtils.AppLog;
import com.zalravio.leopaint.appUtils.AppUtils;
import com.zalravio.leopaint.appUtils.CustomProgressDialog;
import com.zalravio.leopaint.appUtils.SessionManager;
import com.zalravio.leopaint.bean.BaseResponse;
import com.zalravio.leopaint.bean.DashbordBean;
import com.zalravio.leopaint.bean.ProductBean;
import com.zalravio.leopaint.fragments.RecentTrancFragment;
import com.zalravio.leopaint.fragments.SchemeFragment;
import com.zalravio.leopaint.rest.ApiClient;
import com.zalravio.leopaint.rest.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The launcher and home screen: points, products, the QR scan, the schemes and recent transactions
 * tabs, and the ways to rewards, notifications and the profile. With nobody logged in it opens the
 * login screen instead.
 */
public class MainActivity extends AppCompatActivity implements RowAndItemclicklistner {

    /**
     * Tag on this screen's log lines.
     */
    private static final String TAG = "MainActivity";
    @BindView(R.id.rootview)
    RelativeLayout rootview;
    @BindView(R.id.tv_total_points)
    TextView tv_total_points;
    @BindView(R.id.tv_rewardable_points)
    TextView tv_rewardable_points;
    @BindView(R.id.recyclerview_product)
    RecyclerView recyclerview_product;
    @BindView(R.id.tv_tab_scheme)
    TextView tv_tab_scheme;
    @BindView(R.id.tv_tab_recent)
    TextView tv_tab_recent;

    private ApiService apiService;
    private SessionManager sessionManager;
    private CompositeDisposable disposable = new CompositeDisposable();
    CustomProgressDialog mCustomProgressDialog;
    HomeproductAdapter homeproductAdapter;
    ArrayList<ProductBean.Product> productArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        // The login check comes before setContentView, so on this path no view is bound and every
        // view field stays null.
        if (!sessionManager.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // One service object serves all requests of this screen.
        apiService = ApiClient.getClient(this).create(ApiService.class);
        mCustomProgressDialog = new CustomProgressDialog(this);

        // The adapter holds this same list object, so later refills must change it in place rather
        // than replace it.
        productArrayList = new ArrayList<>();
        homeproductAdapter = new HomeproductAdapter(this, productArrayList, this);
        // Products scroll as a horizontal strip.
        recyclerview_product.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerview_product.setAdapter(homeproductAdapter);
        // The schemes tab opens first on every create; replace also drops a fragment restored from
        // saved state.
        showTab(tv_tab_scheme, new SchemeFragment());

        // Products load once per create. Points load in onResume, so they refresh every time the
        // screen comes back.
        if (AppUtils.isInternetAvailable(this)) {
            callProductApi();
        } else {
            AppUtils.showSnackBar(rootview, false, this, getResources().getString(R.string.pleaseCheckIntenetconection));
        }
        // A tapped push opens the app here with this extra; its message is on the notifications
        // screen.
        if ("Yes".equals(getIntent().getStringExtra("FromNotification"))) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A launch that went on to the login screen has finished and fetches nothing.
        if (!isFinishing() && AppUtils.isInternetAvailable(this)) {
            callTotalPointsApi();
        }
    }

    @OnClick({R.id.tv_scan, R.id.tv_rewards, R.id.tv_notification, R.id.tv_profile, R.id.tv_tab_scheme, R.id.tv_tab_recent})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                // The scan's result comes back through onActivityResult.
                new IntentIntegrator(this).initiateScan();
                break;
            case R.id.tv_rewards:
                startActivity(new Intent(this, ReedemActivity.class));
                break;
            case R.id.tv_notification:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.tv_profile:
                startActivity(new Intent(this, MyProfileActivity.class));
                break;
            case R.id.tv_tab_scheme:
                showTab(tv_tab_scheme, new SchemeFragment());
                break;
            case R.id.tv_tab_recent:
                showTab(tv_tab_recent, new RecentTrancFragment());
                break;
        }
    }

    /**
     * Marks exactly one tab as selected, matched by identity, and swaps in its fragment.
     */
    private void showTab(TextView tab, Fragment fragment) {
        tv_tab_scheme.setSelected(tab == tv_tab_scheme);
        tv_tab_recent.setSelected(tab == tv_tab_recent);
        // No back stack entry, so Back leaves the screen instead of stepping through earlier tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    /**
     * The scanner's answer: the text of the scanned code goes to the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null for a request that isn't the scanner's; those go on to super. Null contents mean
        // the scan was cancelled, and nothing happens.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (result.getContents() != null) {
            if (AppUtils.isInternetAvailable(this)) {
                callCheckQRCodeApi(result.getContents());
            } else {
                AppUtils.showSnackBar(rootview, false, this, getResources().getString(R.string.pleaseCheckIntenetconection));
            }
        }
    }

    @Override
    public void onrowClicked(int position) {
        Intent intent = new Intent(this, FullImageViewActivity.class);
        // position indexes productArrayList, the same list the adapter draws from. The image path
        // from the server is appended to the site's base address.
        intent.putExtra("url", "http://shop.example/" + productArrayList.get(position).getProduct_image());
        startActivity(intent);
    }

    /**
     * Fills the two point counters. The status code is read from the reply body: 200 shows the
     * data, 401 ends the session, anything else shows the server's message.
     */
    private void callTotalPointsApi() {
        disposable.add(apiService.getTotalPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<DashbordBean>() {
                    @Override
                    public void onSuccess(DashbordBean dashbordBean) {
                        if (dashbordBean.getStatusCode() == 200) {
                            tv_total_points.setText(dashbordBean.getData().getTotal_points());
                            tv_rewardable_points.setText(dashbordBean.getData().getRewardable());
                        } else if (dashbordBean.getStatusCode() == 401) {
                            AppUtils.showlogoutalert(MainActivity.this);
                        } else {
                            AppUtils.showSnackBar(rootview, false, MainActivity.this, dashbordBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(TAG, "onError: " + e.getMessage());
                        AppUtils.showError(e, rootview);
                    }
                }));
    }

    /**
     * Replaces the product strip with the server's list, with the same status handling as the
     * points call.
     */
    private void callProductApi() {
        disposable.add(apiService.getProducts("10", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ProductBean>() {
                    @Override
                    public void onSuccess(ProductBean productBean) {
                        if (productBean.getStatusCode() == 200) {
                            // clear then addAll keeps the list object the adapter holds;
                            // notifyDataSetChanged then redraws it.
                            productArrayList.clear();
                            productArrayList.addAll(productBean.getData());
                            homeproductAdapter.notifyDataSetChanged();
                        } else if (productBean.getStatusCode() == 401) {
                            AppUtils.showlogoutalert(MainActivity.this);
                        } else {
                            AppUtils.showSnackBar(rootview, false, MainActivity.this, productBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(TAG, "onError: " + e.getMessage());
                        AppUtils.showError(e, rootview);
                    }
                }));
    }

    /**
     * A known, unused code credits its points: the server's message shows and the points are
     * fetched again.
     */
    private void callCheckQRCodeApi(String qrCode) {
        // The dialog can't be cancelled, so both onSuccess and onError must hide it.
        mCustomProgressDialog.showProgressDialog("Loading");
        disposable.add(apiService.checkQRCode(qrCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mCustomProgressDialog.hideProgressDialog();
                        if (baseResponse.getStatusCode() == 200) {
                            AppUtils.showSnackBar(rootview, true, MainActivity.this, baseResponse.getMessage());
                            // Points are fetched again so the counters show the credit.
                            callTotalPointsApi();
                        } else if (baseResponse.getStatusCode() == 401) {
                            AppUtils.showlogoutalert(MainActivity.this);
                        } else {
                            AppUtils.showSnackBar(rootview, false, MainActivity.this, baseResponse.getMessage());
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still running so their callbacks never touch this destroyed screen. The
        // disposable is created with the field, so this is also fine on the login redirect.
        disposable.dispose();
    }
}
