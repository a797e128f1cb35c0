/*
 * Shows the schemes returned by the getRewards call as a two-column grid, with a pull-to-refresh
 * spinner, an empty-state text and a banner link on tv_scheme_letter. onCreateView binds the views
 * and builds the list, adapter and API client. onResume and a swipe then call callSchemeApi, whose
 * callbacks run on the main thread and pass a 200 response to setdata. The field page decides
 * whether setdata replaces or appends to schemeArrayList, the list the adapter was built with, so
 * it must be 0 before any call that should show a fresh list. Pending requests are held in
 * disposable and cleared in onDestroyView.
 */
package com.zalravio.leopaint.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravio.leopaint.R;
import com.zalravio.leopaint.activities.FullImageViewActivity;
import com.zalravio.leopaint.adapter.SchemeAdapter;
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

/**
 * Implements OnItemClickListener so the fragment itself can be handed to SchemeAdapter as its last
 * constructor argument.
 */
public class SchemeFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.rl_scheme)
    RelativeLayout rl_scheme;
    @BindView(R.id.tv_nodatafound)
    TextView tv_nodatafound;
    @BindView(R.id.swiperefreshLayout_scheme)
    SwipeRefreshLayout swiperefreshLayout_scheme;
    @BindView(R.id.recyclerview_scheme)
    RecyclerView recyclerview_scheme;
    @BindView(R.id.rootview)
    RelativeLayout rootview;

    GridLayoutManager mLayoutManager;

    private ApiService apiService;

    /**
     * declaring disposable instance for api call
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * SchemeAdapter instance
     */
    SchemeAdapter schemeAdapter;
    ArrayList<SchemeBean.Scheme> schemeArrayList;

    /**
     * session manager instance
     */
    SessionManager sessionManager;

    @BindView(R.id.tv_scheme_letter)
    TextView tv_scheme_letter;

    boolean isdataset = false;

    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private boolean loading = true;

    boolean isAllowToCallAPi = true;
    int page = 0;
    boolean isSwiped = false;

    public SchemeFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings travel in the arguments Bundle, which the framework keeps across recreation,
     * and onCreate reads them back under the same keys.
     */
    public static SchemeFragment newInstance(String param1, String param2) {
        SchemeFragment fragment = new SchemeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
        View view = inflater.inflate(R.layout.fragment_scheme, container, false);

        sessionManager = new SessionManager(getActivity());
        // Every @BindView field is null until this runs, so the swipe layout and recycler calls
        // below depend on it coming first.
        ButterKnife.bind(this, view);

        /**
         * instanciating apiservice
         */
        apiService = ApiClient.getClient(getActivity()).create(ApiService.class);

        /**
         * instantiation session manager
         */
        sessionManager = new SessionManager(getActivity());

        schemeArrayList = new ArrayList<>();

        /**
         * getting the color of swiperefreshlayout progress bar
         */
        swiperefreshLayout_scheme.setColorSchemeColors(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorAccent));

        /**
         * setting the refreshing to false
         */
        swiperefreshLayout_scheme.setRefreshing(false);
        isSwiped = true;
        // The list was created just above and is empty, so this sets page to 0 and the first
        // setdata replaces rather than appends.
        page = schemeArrayList.size();

        //reading LEOAPP preference
        sessionManager = new SessionManager(getActivity());

        /**
         * setting the grid layout with 2 columns
         */
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Two columns from the GridLayoutManager; a fixed size tells the recycler that adapter
        // changes do not resize the view itself.
        recyclerview_scheme.setLayoutManager(mLayoutManager);
        recyclerview_scheme.setHasFixedSize(true);
        recyclerview_scheme.setItemAnimator(new DefaultItemAnimator());

        /**
         * instanciating SchemeAdapter
         */
        schemeAdapter = new SchemeAdapter(getActivity(), getActivity(), schemeArrayList,this);
        // The adapter gets schemeArrayList, and setdata later changes that same list in place
        // before calling notifyDataSetChanged.
        recyclerview_scheme.setAdapter(schemeAdapter);


        /**
         * implementing onrefresh listener to swipe refresh
         */
        swiperefreshLayout_scheme.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                /**
                 * checking internet availability
                 */
                if (AppUtils.isInternetAvailable(getActivity())) {
                    isSwiped = false;
                    page = 0;
                    // page is 0 here, so the spinner stays on and setdata clears the old rows. The
                    // request is asynchronous and its callbacks post to the main thread, so
                    // isAllowToCallAPi is false before either callback sets it back to true.
                    callSchemeApi(page);
                    isAllowToCallAPi = false;
                } else {
                    swiperefreshLayout_scheme.setRefreshing(false);
                    AppUtils.showSnackBar(rootview, false, getActivity(), getResources().getString(R.string.pleaseCheckIntenetconection));
                }
            }
        });


        return view;
    }


    /**
     * ButterKnife wires this through SchemeFragment_ViewBinding, so taps on tv_scheme_letter
     * arrive here. Offline, only the snackbar shows and no activity is started.
     */
    @OnClick({R.id.tv_scheme_letter})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.tv_scheme_letter:
                if (AppUtils.isInternetAvailable(getActivity())) {
                    // FullImageViewActivity gets the banner address under the extra key "url".
                    Intent intent = new Intent(getActivity(), FullImageViewActivity.class);
                    intent.putExtra("url", "http://brand.example/assets/sheme_banner.jpg");
                    startActivity(intent);
                } else {
                    AppUtils.showSnackBar(rootview, false, getActivity(), getResources().getString(R.string.pleaseCheckIntenetconection));
                }

                break;

        }


    }


    /**
     * Runs on the first display and on every return to the fragment, so the grid is reloaded and
     * replaced each time while online.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isInternetAvailable(getActivity())) {
            // The argument only picks the error message; whether the list is cleared depends on
            // the field page, not on this value, so page is set back to 0 as a refresh does.
            page = 0;
            callSchemeApi(0);

        } else {
            AppUtils.showSnackBar(rootview, false, getActivity(), getResources().getString(R.string.pleaseCheckIntenetconection));
        }

    }

    /**
     * getting the details of scheme from the rewards api
     */
    private void callSchemeApi(int pagenumber) {
        /**
         * setting the true to swiperefreshlayout
         */

        if (page == 0) {
            // The spinner is turned on only for a load that replaces the list; every callback
            // turns it off again.
            swiperefreshLayout_scheme.setRefreshing(true);
        }


        // subscribeOn moves the network call to the io scheduler and observeOn brings the
        // callbacks back to the main thread, where views may be touched.
        disposable.add(apiService.getRewards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SchemeBean>() {
                    @Override
                    public void onSuccess(SchemeBean schemeBean) {

                        /**
                         * setting the refreshing to false
                         */
                        swiperefreshLayout_scheme.setRefreshing(false);
                        isAllowToCallAPi = true;
                        isSwiped = true;
                        loading = true;


                        AppLog.v("booking options", schemeBean.toString());

                        // This checks the statusCode field of the response body, not the HTTP
                        // status.
                        if (schemeBean.getStatusCode() == 200) {
                            try {
                                // Any exception from setdata becomes a toast; for example, a null
                                // data list makes data.size() throw and lands in this catch.
                                setdata(schemeBean.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showToast(getActivity(), getResources().getString(R.string.exception), true);
                            }
                        } else if (schemeBean.getStatusCode() == 401) {
                            AppUtils.showlogoutalert(getActivity());
                        } else {
                            // Both callers pass 0, so a status other than 200 or 401 shows the
                            // empty-state text and hides the grid.
                            if (pagenumber != 0) {
                                AppUtils.showToast(getActivity(), "No More Data", true);
                            } else {
                                tv_nodatafound.setVisibility(View.VISIBLE);
                                recyclerview_scheme.setVisibility(View.GONE);
                            }
                            // page follows the list size, so the next setdata appends unless a
                            // refresh or resume sets it back to 0.
                            page = schemeArrayList.size();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        /**
                         * setting the refreshing to false
                         */
                        swiperefreshLayout_scheme.setRefreshing(false);
                        isAllowToCallAPi = true;
                        isSwiped = true;
                        loading = true;
                        // After an error the list keeps its rows. For example, with 6 rows page
                        // becomes 6, and the next resume or refresh resets it to 0 before calling
                        // again.
                        page = schemeArrayList.size();

                        AppLog.e("Scheme fragment", "onError: " + e.getMessage());

                        // The toast shows the Throwable's class and message as text.
                        AppUtils.showToast(getActivity(), e.toString(), true);
                    }
                })

        );
    }

    /**
     * setting the scheme details to list
     * @param data
     */
    private void setdata(List<SchemeBean.Scheme> data) {

        // With page 0 the new data replaces the rows; otherwise it is appended. For example, 4
        // rows and 3 new items give 3 rows at page 0 but 7 rows at page 4.
        if (page == 0) {
            schemeArrayList.clear();
        }

        // The empty-state text shows only for an empty first page; an empty appended page leaves
        // the existing rows visible.
        if (page == 0 && data.size() == 0) {
            tv_nodatafound.setVisibility(View.VISIBLE);
            recyclerview_scheme.setVisibility(View.GONE);
        } else {
            tv_nodatafound.setVisibility(View.GONE);
            recyclerview_scheme.setVisibility(View.VISIBLE);
        }

        // With no new items the adapter is not notified; on page 0 the cleared list is then behind
        // a hidden recycler anyway.
        if (data.size() > 0) {
            schemeArrayList.addAll(data);
            schemeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still in flight must not reach the views that are gone; clear keeps the
        // container usable when the view is created again.
        disposable.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


        // The scheme is fetched by the same position i the listener receives; neither switch
        // branch acts on it.
        SchemeBean.Scheme s = schemeAdapter.getItem(i);

        switch (view.getId()) {
            case R.id.tv_scheme_letter:
                break;

            default:
                break;
        }
    }


}
