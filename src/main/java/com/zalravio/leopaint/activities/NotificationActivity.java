/*
 * Shows the user's notifications in a vertical list with pull-to-refresh, fetching them when the
 * screen resumes or when the user swipes down. Both paths set page to 0 and call
 * callNotificationApi. That method runs the request on an IO thread and receives the result on the
 * main thread. A 200 response's data goes to setdata, which fills the one list the adapter was
 * built over. All request subscriptions share a CompositeDisposable that onDestroy disposes.
 */
package com.zalravio.leopaint.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.zalravio.leopaint.adapter.NotificationAdapter;
import com.zalravio.leopaint.appUtils.AppLog;
import com.zalravio.leopaint.appUtils.AppUtils;
import com.zalravio.leopaint.appUtils.SessionManager;
import com.zalravio.leopaint.bean.NotificationBean;
import com.zalravio.leopaint.rest.ApiClient;
import com.zalravio.leopaint.rest.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.swiperefreshLayout_notification)
    SwipeRefreshLayout swiperefreshLayout_notification;

    @BindView(R.id.rl_notification)
    RelativeLayout rl_notification;

    @BindView(R.id.recyclerview_notification)
    RecyclerView recyclerview_notification;

    @BindView(R.id.tv_nodatafound)
    TextView tv_nodatafound;

    @BindView(R.id.rootview)
    RelativeLayout rootview;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private static final String TAG = "NotificationActivity";
    private ApiService apiService;
    LinearLayoutManager mrecyclermanger;
    NotificationAdapter notificationAdapter;
    /**
     * Shared with the adapter from onCreate onward. setdata changes it in place and then notifies
     * the adapter, so replacing it with a new list would leave the adapter showing stale data.
     */
    ArrayList<NotificationBean.Notification> notificationArrayList;
    int pastVisiblesItems;
    int visibleItemCount;
    int totalItemCount;
    SessionManager sessionManager;
    /**
     * Holds every request subscription so onDestroy can cancel any still in flight.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    boolean isdataset = false;
    private boolean loading = true;
    boolean isAllowToCallAPi = true;
    /**
     * A value of 0 marks a first-page load. callNotificationApi then shows the refresh spinner,
     * and setdata clears the list before adding results.
     */
    int page = 0;
    boolean isSwiped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        tv_title.setText("Notification");
        apiService = ApiClient.getClient(this).create(ApiService.class);
        sessionManager = new SessionManager(this);

        notificationArrayList = new ArrayList<>();
        // The spinner cycles through these four colors in order, alternating primary and accent.
        swiperefreshLayout_notification.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorAccent));
        swiperefreshLayout_notification.setRefreshing(false);
        isSwiped = true;

        // The list was just created empty, so page starts at 0 here.
        page = notificationArrayList.size();

        mrecyclermanger = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview_notification.setLayoutManager(mrecyclermanger);
        recyclerview_notification.setHasFixedSize(true);
        recyclerview_notification.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same list instance that setdata later clears and fills.
        notificationAdapter = new NotificationAdapter(this, NotificationActivity.this, notificationArrayList, this);
        recyclerview_notification.setAdapter(notificationAdapter);

        swiperefreshLayout_notification.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Offline, the swipe spinner is stopped at once and a toast is shown. Online, the
                // refresh starts over from page 0 so the list is replaced rather than appended to.
                if (AppUtils.isInternetAvailable(NotificationActivity.this)) {
                    isSwiped = false;
                    page = 0;
                    callNotificationApi(page);
                    isAllowToCallAPi = false;
                } else {
                    swiperefreshLayout_notification.setRefreshing(false);
                    Toast.makeText(NotificationActivity.this,
                            getResources().getString(R.string.pleaseCheckIntenetconection),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is both the first load and the reload
        // each time the screen comes back to the foreground.
        page = 0;
        if (AppUtils.isInternetAvailable(NotificationActivity.this)) {
            callNotificationApi(page);
        } else {
            Toast.makeText(NotificationActivity.this, getResources().getString(R.string.pleaseCheckIntenetconection), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    @OnClick({R.id.ll_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void callNotificationApi(int pagenumber) {
        // This reads the page field, not the parameter. Both callers set page to 0 first, so the
        // spinner shows for each request.
        if (page == 0)
            swiperefreshLayout_notification.setRefreshing(true);
        // getNotifications takes no page argument. subscribeOn moves the network call to the IO
        // scheduler, and observeOn brings the callbacks back to the main thread, where views may
        // be touched.
        disposable.add(apiService.getNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<NotificationBean>() {
                    @Override
                    public void onSuccess(NotificationBean notificationBean) {
                        // Success and error both stop the spinner and reset the same flags, so the
                        // screen never stays in a loading state.
                        swiperefreshLayout_notification.setRefreshing(false);
                        isAllowToCallAPi = true;
                        isSwiped = true;
                        loading = true;
                        AppLog.v("booking options", notificationBean.toString());
                        // A non-200 body still arrives through onSuccess rather than onError, so
                        // the status code is checked here.
                        if (notificationBean.getStatusCode() == 200) {

                            try {

                                setdata(notificationBean.getData());

                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showToast(NotificationActivity.this, getResources().getString(R.string.exception), true);
                            }

                        } else {
                            // A 401 shows the logout alert. Any other code shows a toast when
                            // pagenumber is nonzero, and shows the empty-state text instead of the
                            // list when it is 0.
                            if (notificationBean.getStatusCode() == 401) {
                                AppUtils.showlogoutalert(NotificationActivity.this);
                            } else {

                                if (pagenumber != 0) {
                                    AppUtils.showToast(NotificationActivity.this, "No More Data", true);
                                } else {
                                    tv_nodatafound.setVisibility(View.VISIBLE);
                                    recyclerview_notification.setVisibility(View.GONE);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swiperefreshLayout_notification.setRefreshing(false);
                        isAllowToCallAPi = true;
                        isSwiped = true;
                        loading = true;
                        // Network and parsing failures land here, and the exception's own text is
                        // shown to the user.
                        AppLog.e(TAG, "onError: " + e.getMessage());
                        AppUtils.showToast(NotificationActivity.this, e.toString(), true);
                    }
                }));

    }

    /**
     * Example with page 0 and five items: the old list is cleared, the list view is shown, and all
     * five are added before one notifyDataSetChanged. With page 0 and no items, the list is still
     * cleared, the list view is hidden behind the empty text, and the adapter is not notified.
     */
    private void setdata(List<NotificationBean.Notification> notifications) {
        if (page == 0) {
            notificationArrayList.clear();
        }
        if (page == 0 && notifications.size() == 0) {
            tv_nodatafound.setVisibility(View.VISIBLE);
            recyclerview_notification.setVisibility(View.GONE);
        } else {
            tv_nodatafound.setVisibility(View.GONE);
            recyclerview_notification.setVisibility(View.VISIBLE);
        }
        if (notifications.size() > 0) {
            notificationArrayList.addAll(notifications);
            notificationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        notificationAdapter.getItem(position);

        view.getId();

    }
}
