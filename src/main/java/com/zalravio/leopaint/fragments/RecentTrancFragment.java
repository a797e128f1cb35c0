/*
 * Shows the user's recent transactions in a pull-to-refresh list that an RxJava call fills from
 * ApiService. onCreateView binds the views with ButterKnife, wires a RecyclerView adapter to
 * recentTransactionArrayList, and makes the first request if the device is online. Swiping resets
 * page to 0 and requests again. Replies come back on the main thread: status 200 goes to setdata,
 * 401 brings up the logout alert, and anything else shows the empty state or a "No More Data"
 * toast. The page field, kept equal to the list size, decides whether new data replaces the list
 * or is added to its end.
 */
package com.zalravio.leopaint.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravio.leopaint.R;
import com.zalravio.leopaint.adapter.RecentTransactionAdapter;
import com.zalravio.leopaint.appUtils.AppLog;
import com.zalravio.leopaint.appUtils.AppUtils;
import com.zalravio.leopaint.appUtils.SessionManager;
import com.zalravio.leopaint.bean.RecentTransactionBean;
import com.zalravio.leopaint.rest.ApiClient;
import com.zalravio.leopaint.rest.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is given this fragment, so item clicks reach onItemClick below.
 */
public class RecentTrancFragment extends Fragment implements AdapterView.OnItemClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.recyclerview_recenttranc)
    RecyclerView recyclerview_recenttranc;

    @BindView(R.id.rootview)
    RelativeLayout rootview;
    @BindView(R.id.rl_recenttranc)

    RelativeLayout rl_recenttranc;

    /**
     * The adapter holds this same list by reference, so setdata changes it in place and then calls
     * notifyDataSetChanged.
     */
    ArrayList<RecentTransactionBean.RecentTransaction> recentTransactionArrayList;

    @BindView(R.id.tv_nodatafound)
    TextView tv_nodatafound;


    RecentTransactionAdapter recentTransactionAdapter;
    SessionManager sessionManager;
    @BindView(R.id.swiperefreshLayout_recenttranc)
    SwipeRefreshLayout swiperefreshLayout_recenttranc;
    private ApiService apiService;
    int visibleItemCount, pastVisiblesItems, totalItemCount;

    /**
     * Holds the pending request subscription so onDestroyView can cancel it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    boolean isdataset = false;
    private String mParam1;
    private String mParam2;
    private boolean loading = true;

    boolean isAllowToCallAPi = true;
    LinearLayoutManager mrecyclermanger;
    /**
     * Number of items already loaded; 0 means the next successful reply replaces the list, and
     * callGetTranApi shows the refresh spinner.
     */
    int page = 0;
    boolean isSwiped = false;

    /**
     * The arguments go into a Bundle because the framework keeps fragment arguments when it
     * recreates the fragment through the empty constructor.
     */
    public static RecentTrancFragment newInstance(String param1, String param2) {
        RecentTrancFragment fragment = new RecentTrancFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public RecentTrancFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recent_tranc, container, false);
        sessionManager = new SessionManager(getActivity());
        // Must run before any bound view field is touched; every line below relies on these fields
        // being set.
        ButterKnife.bind(this, view);


        apiService =
                ApiClient.getClient(getActivity()).create(ApiService.class);
        sessionManager = new SessionManager(getActivity());
        recentTransactionArrayList = new ArrayList<>();
        swiperefreshLayout_recenttranc.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorAccent));
        swiperefreshLayout_recenttranc.setRefreshing(false);
        isSwiped = true;
        // The list was just created, so page is 0 and the first load clears the list and shows the
        // spinner.
        page = recentTransactionArrayList.size();


        sessionManager = new SessionManager(getActivity());

        mrecyclermanger = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview_recenttranc.setLayoutManager(mrecyclermanger);
        recyclerview_recenttranc.setHasFixedSize(true);
        recyclerview_recenttranc.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same list instance that setdata fills.
        recentTransactionAdapter=new RecentTransactionAdapter(getActivity(), getActivity(),
                recentTransactionArrayList, RecentTrancFragment.this);

        recyclerview_recenttranc.setAdapter(recentTransactionAdapter);

        // When offline at start only a snackbar is shown; nothing retries until the user swipes.
        if (AppUtils.isInternetAvailable(getActivity())) {
            callGetTranApi(page);
        } else {
            AppUtils.showSnackBar(rootview, false, getActivity(), getResources().getString(R.string.pleaseCheckIntenetconection));
        }



        // SwipeRefreshLayout has already started its spinner by the time this runs, so the offline
        // branch must stop it explicitly.
        swiperefreshLayout_recenttranc.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils.isInternetAvailable(getActivity())) {
                    isSwiped = false;
                    // Resetting page to 0 makes setdata clear the old rows instead of adding
                    // duplicates after them.
                    page = 0;
                    callGetTranApi(page);
                    isAllowToCallAPi = false;
                } else {
                    swiperefreshLayout_recenttranc.setRefreshing(false);
                    Toast.makeText(getActivity(), getResources().getString(R.string.pleaseCheckIntenetconection), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still in flight must not reach the views that are gone; clear keeps the
        // container usable when the view is created again.
        disposable.clear();
    }

    /**
     * The request always uses the fixed arguments "10" and "0"; pagenumber only decides how a
     * non-200 reply is shown. It is captured when the call is made, while page may change later.
     */
    private void callGetTranApi(int pagenumber) {
        if (page == 0)
            swiperefreshLayout_recenttranc.setRefreshing(true);

        // The network call runs on the IO scheduler and the callbacks on the main thread, so they
        // can safely touch views; adding the subscription to disposable lets onDestroyView cancel
        // it.
        disposable.add(apiService.getTransactions("10","0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RecentTransactionBean>() {
                    @Override
                    public void onSuccess(RecentTransactionBean recentTransactionBean) {
                        swiperefreshLayout_recenttranc.setRefreshing(false);
                        isAllowToCallAPi = true;
                        isSwiped = true;


                        loading = true;
                        AppLog.v("recent Transtiction", recentTransactionBean.toString());
                        // A 200 reply fills the list. If setdata throws, for example on a null
                        // data list, the error is logged and a generic exception toast is shown.
                        if (recentTransactionBean.getStatusCode() == 200) {
                            try {
                                setdata(recentTransactionBean.getData());

                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showToast(getActivity(), getResources().getString(R.string.exception), true);
                            }
                        } else if(recentTransactionBean.getStatusCode() == 401) {
                            // 401 is treated as an expired session, and the user is asked to log
                            // out.
                            AppUtils.showlogoutalert(getActivity());

                        }else {
                            // Any other status code on the first load hides the list and shows the
                            // no-data text; on later loads it only shows a toast.
                            if (pagenumber != 0) {
                                AppUtils.showToast(getActivity(), "No More Data", true);
                            } else {
                                tv_nodatafound.setVisibility(View.VISIBLE);
                                recyclerview_recenttranc.setVisibility(View.GONE);
                            }
                            // Brings page back in line with the number of rows actually held.
                            page = recentTransactionArrayList.size();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also stops the spinner and brings page back in line
                        // with the list size, so the next swipe starts cleanly; the raw exception
                        // text is shown to the user.
                        swiperefreshLayout_recenttranc.setRefreshing(false);
                        isAllowToCallAPi = true;
                        isSwiped = true;

                        loading = true;
                        page = recentTransactionArrayList.size();

                        AppLog.e("Recent Transtion", "onError: " + e.getMessage());
                        AppUtils.showToast(getActivity(), e.toString(), true);
                    }
                }));
    }

    /**
     * Example: with page 0 and 10 items, the list is cleared, filled with 10 rows and page becomes
     * 10. A later reply of 5 items while page is 10 is added to the end, giving 15. A reply of 0
     * items while page is 0 shows the no-data text.
     */
    private void setdata(List<RecentTransactionBean.RecentTransaction> data) {
        if (page == 0)
            recentTransactionArrayList.clear();
        if (page == 0 && data.size() == 0) {
            tv_nodatafound.setVisibility(View.VISIBLE);
            recyclerview_recenttranc.setVisibility(View.GONE);
        } else {
            tv_nodatafound.setVisibility(View.GONE);
            recyclerview_recenttranc.setVisibility(View.VISIBLE);
        }
        // An empty reply on a later page leaves the rows and the adapter untouched.
        if (data.size() > 0) {
            recentTransactionArrayList.addAll(data);
            recentTransactionAdapter.notifyDataSetChanged();

        }
        page = recentTransactionArrayList.size();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long i) {

        RecentTransactionBean.RecentTransaction recentTranc = recentTransactionAdapter.getItem(position);

        int id = view.getId();

    }

}
