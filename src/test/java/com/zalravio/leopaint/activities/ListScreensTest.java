/*
 * Checks the rewards, notifications and full image screens for a logged-in user against
 * BackendServer. Each test calls start with its own seed, which it may change first, as
 * noNotificationsSaysSo does by emptying the notifications list. tearDown stops the server and
 * Picasso after each test.
 */
package com.zalravio.leopaint.activities;

import static com.zalravio.leopaint.TestSupport.PHONE;
import static com.zalravio.leopaint.TestSupport.app;
import static com.zalravio.leopaint.TestSupport.click;
import static com.zalravio.leopaint.TestSupport.logIn;
import static com.zalravio.leopaint.TestSupport.refresh;
import static com.zalravio.leopaint.TestSupport.startServer;
import static com.zalravio.leopaint.TestSupport.stop;
import static com.zalravio.leopaint.TestSupport.texts;
import static com.zalravio.leopaint.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.appUtils.SessionManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Rewards, notifications and the full image view, through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private BackendServer server;

    /**
     * Must run before any screen is built, since it sets the base URL property and stores the
     * session whose token the screens send.
     */
    private void start(JsonObject seed) throws Exception {
        server = startServer(seed);
        logIn(server, PHONE);
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    @Test
    public void rewardsListTheirPointsRedeemAndRefresh() throws Exception {
        start(BackendServer.seed());
        ReedemActivity activity = Robolectric.buildActivity(ReedemActivity.class).setup().get();
        // The seed gives three rewards. Together, the rows' texts include a reward name and a
        // points string, such as Toolkit and 600.
        waitFor(() -> activity.recyclerview_reedem.getChildCount() == 3);
        assertTrue(texts(activity.recyclerview_reedem).containsAll(Arrays.asList("Toolkit", "600")));

        // The redeem button of the second row shows a toast reading "click".
        click(activity.recyclerview_reedem.getChildAt(1).findViewById(R.id.tv_reedem_btn));
        assertEquals("click", ShadowToast.getTextOfLatestToast());

        // refresh calls the layout's listener directly. After the reload ends, the spinner is off
        // and the adapter holds three rows, not six, so a refresh replaces the list rather than
        // adding to it.
        refresh(activity.swiperefreshLayout_reedem);
        waitFor(() -> !activity.swiperefreshLayout_reedem.isRefreshing());
        assertEquals(3, activity.reedemAdapter.getItemCount());
    }

    @Test
    public void notificationsListThemAndBackCloses() throws Exception {
        start(BackendServer.seed());
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The seed has two notifications. Their titles appear once the rows are bound, which can
        // come after the count changes, so there is a second wait.
        waitFor(() -> activity.notificationAdapter.getItemCount() == 2);
        waitFor(() -> texts(activity.recyclerview_notification).contains("Monsoon scheme"));
        assertEquals(View.GONE, activity.tv_nodatafound.getVisibility());

        click(activity.findViewById(R.id.ll_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNotificationsSaysSo() throws Exception {
        JsonObject seed = BackendServer.seed();
        seed.add("notifications", new JsonArray());
        start(seed);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // With an empty list, the no-data text shows and the list itself is hidden.
        waitFor(() -> activity.tv_nodatafound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.recyclerview_notification.getVisibility());
    }

    @Test
    public void aStaleTokenOnAListScreenShowsTheLogoutAlert() throws Exception {
        start(BackendServer.seed());
        new SessionManager(app()).createSession("1", "Ravi Kumar", "stale-token", PHONE);
        // Both screens are tried with the same unknown token. The dialog record is reset before
        // each one, so a wait cannot pass on the previous screen's alert.
        for (Class<? extends Activity> screen : Arrays.asList(ReedemActivity.class, NotificationActivity.class)) {
            ShadowAlertDialog.reset();
            Robolectric.buildActivity(screen).setup();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        }
    }

    @Test
    public void fullImageViewLoadsTheUrlAndClosesWithoutAConnection() throws Exception {
        start(BackendServer.seed());
        // The image is copied from the app's own mipmap resource to a temp file, so the screen
        // loads a local file URI.
        File image = File.createTempFile("product", ".png");
        Files.copy(Paths.get("src/main/res/mipmap-mdpi/notifyicon.png"), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent intent = new Intent(app(), FullImageViewActivity.class).putExtra("url", Uri.fromFile(image).toString());
        FullImageViewActivity activity = Robolectric.buildActivity(FullImageViewActivity.class, intent).setup().get();
        waitFor(() -> activity.photo_view.getDrawable() instanceof BitmapDrawable);

        // With no active network, the next screen shows the check-connection toast and finishes
        // during setup.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FullImageViewActivity offline = Robolectric.buildActivity(FullImageViewActivity.class, intent).setup().get();
        assertEquals(app().getString(R.string.pleaseCheckIntenetconection), ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());
    }
}
