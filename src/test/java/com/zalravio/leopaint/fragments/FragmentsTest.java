/*
 * Tests the schemes and recent-transactions tabs inside MainActivity against a BackendServer
 * started and logged into before each test. The controller and home fields let tests drive the
 * home screen's lifecycle, and tab() taps a tab and returns the fragment placed in fl_container.
 * Tests check the loaded lists, refresh and resume behaviour, that an open request is given up
 * when a tab or the home screen is left, and the colour of each transaction's points.
 */
package com.zalravio.leopaint.fragments;

import static com.zalravio.leopaint.TestSupport.PHONE;
import static com.zalravio.leopaint.TestSupport.api;
import static com.zalravio.leopaint.TestSupport.click;
import static com.zalravio.leopaint.TestSupport.logIn;
import static com.zalravio.leopaint.TestSupport.nextActivity;
import static com.zalravio.leopaint.TestSupport.refresh;
import static com.zalravio.leopaint.TestSupport.startServer;
import static com.zalravio.leopaint.TestSupport.stop;
import static com.zalravio.leopaint.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.Gson;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.TestSupport.SilentServer;
import com.zalravio.leopaint.activities.FullImageViewActivity;
import com.zalravio.leopaint.activities.MainActivity;
import com.zalravio.leopaint.adapter.RecentTransactionAdapter;
import com.zalravio.leopaint.bean.RecentTransactionBean;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The schemes and recent transactions tabs, hosted by the home screen, through the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    private BackendServer server;
    /**
     * Kept so tests can pause, resume or destroy the home screen after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The login happens before MainActivity is built, so the first tab loads carry a token.
        logIn(server, PHONE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    private <T> T tab(int tabId) {
        click(home.findViewById(tabId));
        // The cast is unchecked: a wrong type for T only fails when the caller assigns the result.
        @SuppressWarnings("unchecked")
        T fragment = (T) home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return fragment;
    }

    @Test
    public void schemesGridRefreshesInPlaceAndOpensTheLetter() throws Exception {
        SchemeFragment fragment = tab(R.id.tv_tab_scheme);
        waitFor(() -> fragment.schemeAdapter.getItemCount() == 3);
        // The schemes grid is expected to show two columns.
        assertEquals(2, fragment.mLayoutManager.getSpanCount());
        assertEquals("Wall clock", fragment.schemeAdapter.getItem(0).getReward());

        refresh(fragment.swiperefreshLayout_scheme);
        waitFor(() -> !fragment.swiperefreshLayout_scheme.isRefreshing());
        // Still 3 after a refresh, so a refresh replaces the items instead of adding to them.
        assertEquals(3, fragment.schemeAdapter.getItemCount());

        click(fragment.tv_scheme_letter);
        Intent next = nextActivity(home);
        assertEquals(FullImageViewActivity.class.getName(), next.getComponent().getClassName());
        // The scheme letter opens the full-screen image view with the banner's url.
        assertEquals("http://brand.example/assets/sheme_banner.jpg", next.getStringExtra("url"));
    }

    @Test
    public void aResumeAfterAFailedLoadShowsEachRewardOnce() throws Exception {
        SchemeFragment fragment = tab(R.id.tv_tab_scheme);
        waitFor(() -> fragment.schemeAdapter.getItemCount() == 3);
        // The port is kept so that the new server listens at the address the app already uses.
        int port = server.getListeningPort();
        server.stop();
        refresh(fragment.swiperefreshLayout_scheme);
        waitFor(() -> !fragment.swiperefreshLayout_scheme.isRefreshing());
        // A refresh that fails keeps the three items already shown.
        assertEquals(3, fragment.schemeAdapter.getItemCount());

        // The new server keeps users and tokens in memory only, so it starts empty and the user
        // must log in again.
        server = new BackendServer(port, BackendServer.seed());
        server.start();
        logIn(server, PHONE);
        // A one-element array serves as a counter that the anonymous observer can change.
        int[] loads = {0};
        fragment.schemeAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        // Pausing and resuming reloads the list; exactly one change and still three items shows
        // that the earlier failure did not leave duplicates.
        controller.pause().resume();
        waitFor(() -> loads[0] == 1);
        assertEquals(3, fragment.schemeAdapter.getItemCount());
    }

    @Test
    public void leavingATabOrTheHomeScreenGivesUpTheTabsRequest() throws Exception {
        try (SilentServer slow = new SilentServer()) {
            tab(R.id.tv_tab_scheme);
            waitFor(() -> slow.taken() == 1);
            tab(R.id.tv_tab_recent);
            // Switching to the recent tab sends its own request and must give up the schemes
            // request still open.
            waitFor(() -> slow.taken() == 2 && slow.givenUp() == 1, 5000);
            controller.pause().stop().destroy();
            waitFor(() -> slow.givenUp() == 2, 5000);
        }
    }

    @Test
    public void recentTransactionsListTheUsersOwnOrSayThereAreNone() {
        RecentTrancFragment empty = tab(R.id.tv_tab_recent);
        waitFor(() -> empty.tv_nodatafound.getVisibility() == View.VISIBLE);

        // Scanning a code as the logged-in user adds an "earn" transaction on the server, so the
        // newly created fragment has one item to list.
        api().checkQRCode("LEO-QR-1003").blockingGet();
        RecentTrancFragment fragment = tab(R.id.tv_tab_recent);
        waitFor(() -> fragment.recentTransactionAdapter.getItemCount() == 1);
        assertEquals(View.GONE, fragment.tv_nodatafound.getVisibility());
        assertEquals("Leo Primer 4L", fragment.recentTransactionAdapter.getItem(0).getTitle());
    }

    @Test
    public void earnedPointsShowInGreenAndAnythingElseInRed() {
        RecentTransactionBean bean = new Gson().fromJson("{\"statusCode\":200,\"data\":["
                + "{\"points\":\"50\",\"type\":\"earn\",\"title\":\"a\",\"description\":\"b\",\"date\":\"c\",\"image\":\"d\"},"
                + "{\"points\":\"20\",\"type\":\"redeem\",\"title\":\"a\",\"description\":\"b\",\"date\":\"c\",\"image\":\"d\"}]}",
                RecentTransactionBean.class);
        // The adapter is built straight from parsed beans, with no server involved.
        RecentTransactionAdapter adapter = new RecentTransactionAdapter(home, home, new ArrayList<>(bean.getData()), null);
        // Index 0 is an "earn" row and is expected in green; index 1 is a "redeem" row and is
        // expected in red.
        int[] colours = {R.color.clr_sucess_text_green, R.color.clr_error_text_red};
        for (int i = 0; i < 2; i++) {
            RecentTransactionAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(home), 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(ContextCompat.getColor(home, colours[i]), ((TextView) holder.itemView.findViewById(R.id.tv_eran)).getCurrentTextColor());
        }
    }
}
