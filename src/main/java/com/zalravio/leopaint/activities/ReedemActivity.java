/*
 * Shows the rewards list: each load calls the rewards endpoint off the main thread, and on a 200
 * status setdata() puts the returned schemes into the list behind the RecyclerView. Loads start
 * from onResume and from pull-to-refresh, both with page set to 0, and page decides whether the
 * spinner shows and whether old rows are cleared. Status 401 opens the logout alert; other
 * statuses and errors leave the list's rows as they were. Every request goes into one
 * CompositeDisposable that onDestroy disposes.
 */
package com.zalravio.leopaint.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravio.leopaint.R;
import com.zalravio.leopaint.adapter.ReedemAdapter;
import com.zalravio.leopaint.appUtils.AppLog;
import com.zalravio.leopaint.appUtils.AppUtils;
import com.zalravio.leopaint.appUtils.SessionManager;
import com.zalravio.leopaint.bean.SchemeBean;
import com.zalravio.leopaint.rest.ApiClient;
import com.zalravio.leopaint.rest.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReedemActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "ReedemActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_reedem)
    RelativeLayout rl_reedem;
    @BindView(R.id.tv_nodatafound)
    TextView tv_nodatafound;
    @BindView(R.id.swiperefreshLayout_reedem)
    SwipeRefreshLayout swiperefreshLayout_reedem;
    @BindView(R.id.recyclerview_reedem)
    RecyclerView recyclerview_reedem;
    @BindView(R.id.rootview)
    RelativeLayout rootview;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    LinearLayoutManager mrecyclermanger;
    boolean isdataset = false;
    ReedemAdapter reedemAdapter ;
    private ApiService apiService;
    /**
     * Collects every rewards subscription so that onDestroy can cancel them all together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * setdata() clears and refills this same list instance, the one passed to the adapter, and
     * then calls notifyDataSetChanged().
     */
    ArrayList<SchemeBean.Scheme> schemeArrayList;
    SessionManager sessionManager;
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    boolean isAllowToCallAPi = true;
    /**
     * Zero means a fresh load: the spinner shows and setdata() clears old rows first. The non-200
     * branch and the error path set it to the current list size.
     */
    int page = 0;
    boolean isSwiped = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reedem);
        // Binding must follow setContentView, because the view lookups search the content that was
        // just set.
        ButterKnife.bind(this);
        tv_title.setText("Rewards");
        apiService = ApiClient.getClient(this).create(ApiService.class);
        sessionManager = new SessionManager(this);
        schemeArrayList=new ArrayList<>();
        swiperefreshLayout_reedem.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorAccent));
        swiperefreshLayout_reedem.setRefreshing(false);
        isSwiped = true;
        // The list is still empty here, so page starts at 0.
        page = schemeArrayList.size();
        mrecyclermanger = new LinearLayoutManager(ReedemActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerview_reedem.setLayoutManager(mrecyclermanger);
        recyclerview_reedem.setHasFixedSize(true);
        recyclerview_reedem.setItemAnimator(new DefaultItemAnimator());
        reedemAdapter = new ReedemAdapter(this, this, schemeArrayList,  ReedemActivity.this);
        recyclerview_reedem.setAdapter(reedemAdapter);
        // A pull sets page to 0 so the reload replaces the rows; when offline, the spinner that
        // the gesture started is stopped at once.
        swiperefreshLayout_reedem.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils.isInternetAvailable(ReedemActivity.this)) {
                    isSwiped = false;
                    page = 0;
                    callSchemeApi(page);
                    isAllowToCallAPi = false;
                } else {
                    swiperefreshLayout_reedem.setRefreshing(false);
                    Toast.makeText(ReedemActivity.this, getResources().getString(R.string.pleaseCheckIntenetconection), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting page on each resume makes every return to the screen a full reload, including
        // the first one after onCreate.
        page = 0;
        if (AppUtils.isInternetAvailable(this)) {
            callSchemeApi(page);
        } else {
            Toast.makeText(ReedemActivity.this, getResources().getString(R.string.pleaseCheckIntenetconection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight request so that onSuccess and onError never touch views after the
        // activity is gone.
        disposable.dispose();
    }

    @OnClick({R.id.ll_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.ll_back) {
            onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The request itself takes no page argument; pagenumber only chooses, on a non-200 status,
     * between the "No More Data" toast and the empty-state view, while the page field drives the
     * spinner and the clearing.
     */
    private void callSchemeApi(int pagenumber) {
        if (page == 0) {
            swiperefreshLayout_reedem.setRefreshing(true);
        }
        // The call runs on the IO scheduler and its result is delivered on the main thread, so the
        // callbacks may touch views.
        disposable.add(apiService.getRewards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SchemeBean>() {

                    @Override
                    public void onSuccess(SchemeBean schemeBean) {
                        swiperefreshLayout_reedem.setRefreshing(false);
                        isAllowToCallAPi = true;
                        isSwiped = true;
                        loading = true;
                        if (schemeBean.getStatusCode() == 200) {
                            // Any exception from setdata(), such as one from a null data list, is
                            // caught and shown as a generic toast.
                            try {
                                setdata(schemeBean.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showToast(ReedemActivity.this, getResources().getString(R.string.exception), true);
                            }
                        } else if (schemeBean.getStatusCode() == 401) {
                            AppUtils.showlogoutalert(ReedemActivity.this);
                        } else {
                            // Example: a reply that is neither 200 nor 401 on the page-0 load from
                            // onResume shows the empty-state text and hides the list; with a
                            // nonzero page number only a toast appears.
                            if (pagenumber != 0) {
                                AppUtils.showToast(ReedemActivity.this, "No More Data", true);
                            } else {
                                tv_nodatafound.setVisibility(View.VISIBLE);
                                recyclerview_reedem.setVisibility(View.GONE);
                            }
                            page = schemeArrayList.size();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swiperefreshLayout_reedem.setRefreshing(false);
                        isAllowToCallAPi = true;
                        isSwiped = true;
                        loading = true;
                        // With 5 rows already shown, page becomes 5, so a later load made before a
                        // reset would skip the spinner and keep those rows; onResume and refresh
                        // set it back to 0.
                        page = schemeArrayList.size();
                        AppLog.e(TAG, "onError: " + e.getMessage());
                        AppUtils.showToast(ReedemActivity.this, e.toString(), true);
                    }

                }));
    }

    /**
     * Example: with page 0 and 3 schemes received, the list is cleared, the RecyclerView shown, 3
     * rows added and the adapter notified; with page 0 and none received, the list is cleared and
     * the empty-state text shown instead.
     */
    private void setdata(List<SchemeBean.Scheme> schemeList) {
        if (page == 0)
            schemeArrayList.clear();
        if (page == 0 && schemeList.size() == 0) {
            tv_nodatafound.setVisibility(View.VISIBLE);
            recyclerview_reedem.setVisibility(View.GONE);
        } else {
            tv_nodatafound.setVisibility(View.GONE);
            recyclerview_reedem.setVisibility(View.VISIBLE);
        }
        if (schemeList.size() > 0) {
            schemeArrayList.addAll(schemeList);
            reedemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        reedemAdapter.getItem(position);

        // Only a click whose view is the redeem button reacts, and then only with a toast.
        if (view.getId() == R.id.tv_reedem_btn) {
            AppUtils.showToast(ReedemActivity.this,"click",true);
        }
    }
}
