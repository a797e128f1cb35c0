/*
 * Drives OtpVerificationActivity against BackendServer for a number that setUp has registered, so
 * the server holds an OTP for PHONE that tests read with otpOf. The screen opens with the number
 * and a from value of signup or login. submit types an OTP and taps the button, and success shows
 * as MainActivity starting with a stored session.
 */
package com.zalravio.leopaint.activities;

import static com.zalravio.leopaint.TestSupport.PHONE;
import static com.zalravio.leopaint.TestSupport.app;
import static com.zalravio.leopaint.TestSupport.click;
import static com.zalravio.leopaint.TestSupport.nextActivity;
import static com.zalravio.leopaint.TestSupport.register;
import static com.zalravio.leopaint.TestSupport.startServer;
import static com.zalravio.leopaint.TestSupport.stop;
import static com.zalravio.leopaint.TestSupport.waitFor;
import static com.zalravio.leopaint.TestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.BackendServer;

import com.zalravio.leopaint.appUtils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The OTP screen: verify, a wrong OTP, resend and change number, through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpTest {

    /**
     * Text shown for an OTP that passes the length check but does not match.
     */
    private static final String INVALID = "Invalid OTP, please try again";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        register(PHONE);
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    private OtpVerificationActivity otpScreen(String from) {
        Intent intent = new Intent(app(), OtpVerificationActivity.class)
                .putExtra("mobilenumber", PHONE).putExtra("from", from);
        return Robolectric.buildActivity(OtpVerificationActivity.class, intent).setup().get();
    }

    private static void submit(OtpVerificationActivity activity, String otp) {
        activity.edt_otp.setText(otp);
        click(activity.tv_submit);
    }

    /**
     * Success requires both a started MainActivity and a stored session. nextActivity waits, so
     * the verification reply has come back before isLoggedIn is checked.
     */
    private static void assertOpensHome(OtpVerificationActivity activity) {
        assertEquals(MainActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertTrue(new SessionManager(app()).isLoggedIn());
    }

    @Test
    public void theRightOtpStoresTheSessionAndOpensHome() {
        OtpVerificationActivity activity = otpScreen("signup");
        submit(activity, server.otpOf(PHONE));
        assertOpensHome(activity);
    }

    @Test
    public void aShortOrWrongOtpShowsItsMessageAndStoresNothing() {
        OtpVerificationActivity activity = otpScreen("signup");
        // Three digits bring the length message. The wrong OTP is chosen to differ from the real
        // one: 2222 if the real one is 1111, otherwise 1111.
        submit(activity, "123");
        waitForText(activity, "Please Enter Vaild OTP");
        submit(activity, server.otpOf(PHONE).equals("1111") ? "2222" : "1111");
        waitForText(activity, INVALID);
        assertFalse(new SessionManager(app()).isLoggedIn());
    }

    @Test
    public void resendGivesANewOtpAndOnlyThatOneVerifies() {
        OtpVerificationActivity activity = otpScreen("login");
        // The old OTP is read before resend, and the wait ends once the server holds a different
        // one. The old one is then refused and only the new one verifies.
        String old = server.otpOf(PHONE);
        click(activity.tv_resendotp);
        waitFor(() -> !old.equals(server.otpOf(PHONE)));

        submit(activity, old);
        waitForText(activity, INVALID);
        submit(activity, server.otpOf(PHONE));
        assertOpensHome(activity);
    }

    @Test
    public void changeNumberFromLoginClosesTheScreen() {
        OtpVerificationActivity activity = otpScreen("login");
        // Opened from login, change number finishes the screen.
        click(activity.tv_changeNumber);
        assertTrue(activity.isFinishing());
    }
}
