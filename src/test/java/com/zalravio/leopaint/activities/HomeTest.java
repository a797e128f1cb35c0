/*
 * Drives the logged-in home screen against BackendServer. setUp starts the server with its seed
 * data, then registers, verifies and stores a session for PHONE, so each test's MainActivity sends
 * a token the server knows. tearDown stops the server and Picasso. The tests read the screen's
 * fields directly and wait on them, because replies come back later from io threads.
 */
package com.zalravio.leopaint.activities;

import static com.zalravio.leopaint.TestSupport.PHONE;
import static com.zalravio.leopaint.TestSupport.api;
import static com.zalravio.leopaint.TestSupport.app;
import static com.zalravio.leopaint.TestSupport.click;
import static com.zalravio.leopaint.TestSupport.logIn;
import static com.zalravio.leopaint.TestSupport.nextActivity;
import static com.zalravio.leopaint.TestSupport.startServer;
import static com.zalravio.leopaint.TestSupport.stop;
import static com.zalravio.leopaint.TestSupport.waitFor;
import static com.zalravio.leopaint.TestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import backend.BackendServer;

import com.google.zxing.client.android.Intents;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.appUtils.SessionManager;
import com.zalravio.leopaint.fragments.RecentTrancFragment;
import com.zalravio.leopaint.fragments.SchemeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The home screen, logged in, through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * A new server for each test; setUp must run before home() so the base URL property points at
     * it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        logIn(server, PHONE);
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    /**
     * Builds and sets up a new MainActivity on each call. Its values arrive after setup, so
     * callers wait for them rather than reading them at once.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Waits for the next started activity and returns its class name. Each call takes one intent
     * off the shadow's queue, so consecutive calls see consecutive launches.
     */
    private static String opened(Activity activity) {
        return nextActivity(activity).getComponent().getClassName();
    }

    /** Taps the scan button and answers as zxing's scanner does. */
    private static void scan(MainActivity activity, String code) {
        click(activity.findViewById(R.id.tv_scan));
        // The scan button starts an activity for result. Its recorded intent is answered with
        // RESULT_OK and the code under zxing's Intents.Scan.RESULT extra, as the scanner would
        // return it.
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    @Test
    public void homeShowsTheServersPointsAndTheProducts() {
        // Scanning LEO-QR-1002 through the API before the screen opens gives the account 20 points
        // with the seed data, so both totals read 20.
        api().checkQRCode("LEO-QR-1002").blockingGet();
        MainActivity activity = home();
        waitFor(() -> activity.tv_total_points.getText().toString().equals("20"));
        assertEquals("20", activity.tv_rewardable_points.getText().toString());
        waitForText(activity, "Leo Interior Emulsion 10L");
        // The seed's product list gives five adapter rows.
        assertEquals(5, activity.recyclerview_product.getAdapter().getItemCount());
    }

    @Test
    public void aScannedCodeCreditsItsPointsOnceAndAnUnknownOneNone() {
        MainActivity activity = home();
        // LEO-QR-1001 is worth 50 points. The total, the message and the recent tab's entry all
        // reflect that single credit.
        scan(activity, "LEO-QR-1001");
        waitFor(() -> activity.tv_total_points.getText().toString().equals("50"));
        waitForText(activity, "50 points have been added to your account");
        click(activity.tv_tab_recent);
        waitForText(activity, "50 point earn");

        // Repeating the same code, then sending one the seed does not know, each shows its own
        // message and leaves the total at 50.
        scan(activity, "LEO-QR-1001");
        waitForText(activity, "This QR code has already been used");
        scan(activity, "LEO-QR-9999");
        waitForText(activity, "This QR code is not valid");
        assertEquals("50", activity.tv_total_points.getText().toString());
    }

    @Test
    public void aProductRowOpensItsImage() {
        MainActivity activity = home();
        // Rows exist only after the products reply is bound. Tapping the first row passes its
        // product_image as the url extra.
        waitFor(() -> activity.recyclerview_product.getChildCount() > 0);
        click(activity.recyclerview_product.getChildAt(0));
        Intent next = nextActivity(activity);
        assertEquals(FullImageViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://shop.example/products/interior.jpg", next.getStringExtra("url"));
    }

    @Test
    public void theTabsSwapTheFragmentsAndTheEntriesOpenTheirScreens() {
        MainActivity activity = home();
        // Each tab tap replaces the fragment in fl_container and marks its tab selected. The three
        // header entries then each start their own screen, checked in order.
        click(activity.tv_tab_recent);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof RecentTrancFragment);
        assertTrue(activity.tv_tab_recent.isSelected());
        click(activity.tv_tab_scheme);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof SchemeFragment);

        click(activity.findViewById(R.id.tv_rewards));
        assertEquals(ReedemActivity.class.getName(), opened(activity));
        click(activity.findViewById(R.id.tv_notification));
        assertEquals(NotificationActivity.class.getName(), opened(activity));
        click(activity.findViewById(R.id.tv_profile));
        assertEquals(MyProfileActivity.class.getName(), opened(activity));
    }

    @Test
    public void openedFromAPushItShowsTheNotifications() {
        // With FromNotification set to "Yes", the home screen goes straight on to
        // NotificationActivity.
        Intent intent = new Intent(app(), MainActivity.class).putExtra("FromNotification", "Yes");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(NotificationActivity.class.getName(), opened(activity));
    }

    @Test
    public void aTokenTheServerDoesNotKnowLogsOut() {
        // Replaces setUp's session with a token the server never issued, so the screen's call is
        // refused and an alert appears. Its positive button clears the session and starts
        // LoginActivity with FLAG_ACTIVITY_CLEAR_TASK, so the home screen is not left behind it.
        new SessionManager(app()).createSession("1", "Ravi Kumar", "stale-token", PHONE);
        MainActivity activity = home();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = nextActivity(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(new SessionManager(app()).isLoggedIn());
    }
}
