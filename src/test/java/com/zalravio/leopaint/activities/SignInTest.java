/*
 * Tests sign-up on RegistrationActivity and login on LoginActivity against a BackendServer that is
 * started before each test and stopped after it. filledForm builds a sign-up form holding valid
 * values, and the other tests change one thing at a time from that state. Success is judged by the
 * OTP screen being started with the expected extras, and by whether the server recorded an OTP for
 * the number. The profile tests also use filledForm.
 */
package com.zalravio.leopaint.activities;

import static com.zalravio.leopaint.TestSupport.PHONE;
import static com.zalravio.leopaint.TestSupport.click;
import static com.zalravio.leopaint.TestSupport.nextActivity;
import static com.zalravio.leopaint.TestSupport.pick;
import static com.zalravio.leopaint.TestSupport.register;
import static com.zalravio.leopaint.TestSupport.startServer;
import static com.zalravio.leopaint.TestSupport.stop;
import static com.zalravio.leopaint.TestSupport.waitFor;
import static com.zalravio.leopaint.TestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;

import com.zalravio.leopaint.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up and login from their screens, through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    /** The sign-up form filled in with valid values, the state and district picked in their popups. */
    static RegistrationActivity filledForm() {
        // setup takes the activity through create, start and resume, which starts the state list
        // load.
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        activity.edt_fullname.setText("Ravi Kumar");
        activity.edt_email.setText("ravi@example.com");
        activity.edt_mobile.setText(PHONE);
        activity.edt_Address.setText("12 MG Road");
        activity.edt_adharnumber.setText("123412341234");
        // The state list must be loaded before a state can be picked, and the district list only
        // loads after a state is chosen.
        waitFor(() -> !activity.stateBeanArrayList.isEmpty());
        pick(activity.edt_state, "guj");
        waitFor(() -> !activity.districtBeanArrayList.isEmpty());
        pick(activity.edt_district, "sur");
        return activity;
    }

    @Test
    public void signUpSendsTheFormAndOpensTheOtpScreen() {
        RegistrationActivity activity = filledForm();
        assertEquals("Gujarat", activity.edt_state.getText().toString());
        assertEquals("Surat", activity.edt_district.getText().toString());
        // The test expects Gujarat to have two districts, listed with Ahmedabad first.
        assertEquals(2, activity.districtBeanArrayList.size());
        assertEquals("Ahmedabad", activity.districtBeanArrayList.get(0).getDistrict_name());
        click(activity.findViewById(R.id.tv_signup));
        Intent next = nextActivity(activity);
        assertEquals(OtpVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("signup", next.getStringExtra("from"));
        assertEquals(PHONE, next.getStringExtra("mobilenumber"));
        // The server stores an OTP only when a registration or login succeeds, so a non-null value
        // shows that the form reached it.
        assertNotNull(server.otpOf(PHONE));
    }

    @Test
    public void anotherStateDropsTheDistrictOfTheOldOne() {
        RegistrationActivity activity = filledForm();
        pick(activity.edt_state, "karn");
        // Changing the state must clear the district chosen for the old state.
        assertEquals("", activity.edt_district.getText().toString());
        click(activity.findViewById(R.id.tv_signup));
        waitForText(activity, "Please Select Distric");
        // No OTP for the number shows that the blocked submit never reached the server.
        assertNull(server.otpOf(PHONE));
    }

    @Test
    public void eachInvalidFieldShowsItsMessageAndSendsNothing() {
        RegistrationActivity activity = filledForm();
        // Each row gives a field, a bad value and the message the screen must show for that value.
        Object[][] cases = {
                {activity.edt_fullname, "", "Please Enter Name"},
                {activity.edt_fullname, "Ravi 2", "Enter Only Alphabetical Character"},
                {activity.edt_email, "ravi@", "Enter Valid Email Addresss"},
                {activity.edt_mobile, "", "Mobile FIELD Can't be Empty"},
                {activity.edt_mobile, "98765", "Enter Vaild Mobile Number"},
                {activity.edt_Address, "", " Address Field Can't be Empty"},
                {activity.edt_state, "", "Please Select State"},
                {activity.edt_district, "", "Please Select Distric"},
                {activity.edt_adharnumber, "1234", "Please Enter Vaild Adhar Number"}};
        for (Object[] c : cases) {
            EditText field = (EditText) c[0];
            // The valid value is kept and put back after each case, so at any time only the field
            // under test is wrong.
            String valid = field.getText().toString();
            field.setText((String) c[1]);
            click(activity.findViewById(R.id.tv_signup));
            waitForText(activity, (String) c[2]);
            field.setText(valid);
        }
        // None of the nine rejected submits reached the server.
        assertNull(server.otpOf(PHONE));

        // With the number already registered, the server answers 409 and the screen is expected to
        // show the server's message and stay put.
        register(PHONE);
        click(activity.findViewById(R.id.tv_signup));
        waitForText(activity, "This mobile number is already registered, please log in");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginWithARegisteredNumberOpensTheOtpScreen() {
        register(PHONE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.edit_mobile.setText(PHONE);
        click(activity.tv_login);

        Intent next = nextActivity(activity);
        assertEquals(OtpVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("from"));
    }

    @Test
    public void loginRejectsAShortNumberAndAnUnknownOneAndSaysWhenTheServerIsGone() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Nine digits, one short of a full mobile number.
        activity.edit_mobile.setText("987654321");
        click(activity.tv_login);
        waitForText(activity, activity.getString(R.string.error_validmobile));

        activity.edit_mobile.setText("9000000000");
        click(activity.tv_login);
        waitForText(activity, "This mobile number is not registered, please sign up first");
        // An unknown number gets the server's 404 message, and no OTP is stored for it.
        assertNull(server.otpOf("9000000000"));

        // Once the server is stopped, the same valid number must give the connection error message
        // instead of a server message.
        server.stop();
        click(activity.tv_login);
        waitForText(activity, activity.getString(R.string.pleaseCheckIntenetconection));
    }
}
