/*
 * Drives the profile screen and the card image pickers of the profile and sign-up forms under
 * Robolectric. Each test runs against a BackendServer started in setUp and stopped in tearDown.
 * Most tests log in first so the profile calls carry a token. A test then works the screen and
 * reads the result back from the server with profile(). pickImage answers the image chooser with a
 * temporary file, and assertStored compares that file's bytes with the copy the server kept under
 * the path getProfile reports.
 */
package com.zalravio.leopaint.activities;

import static com.zalravio.leopaint.TestSupport.PHONE;
import static com.zalravio.leopaint.TestSupport.api;
import static com.zalravio.leopaint.TestSupport.app;
import static com.zalravio.leopaint.TestSupport.click;
import static com.zalravio.leopaint.TestSupport.logIn;
import static com.zalravio.leopaint.TestSupport.nextActivity;
import static com.zalravio.leopaint.TestSupport.pick;
import static com.zalravio.leopaint.TestSupport.startServer;
import static com.zalravio.leopaint.TestSupport.stop;
import static com.zalravio.leopaint.TestSupport.waitFor;
import static com.zalravio.leopaint.TestSupport.waitForText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import backend.BackendServer;

import com.zalravio.leopaint.R;
import com.zalravio.leopaint.TestSupport.SilentServer;
import com.zalravio.leopaint.appUtils.SessionManager;
import com.zalravio.leopaint.bean.ProfileBean;
import com.zalravio.leopaint.bean.UserBean;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile screen and the card images of the profile and sign-up forms, through the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * A new server is started by setUp before every test and stopped by tearDown, so no users,
     * OTPs or uploads carry over from one test to the next.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Both permissions are granted on the Robolectric application before any screen is built.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    /** Taps a card image and answers the image picker with a picture file. */
    private static byte[] pickImage(Activity activity, int cardId) throws Exception {
        click(activity.findViewById(cardId));
        // The click must have started an activity for result; if it did not, the call gives null
        // and the next line fails on picker.intent.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File image = File.createTempFile("card", ".png");
        // The content differs per card id, so when both cards are picked in one test each stored
        // file can be matched to its own card.
        byte[] bytes = ("picture of " + cardId).getBytes();
        Files.write(image.toPath(), bytes);
        // Hands the file's Uri back as the chooser's RESULT_OK data, which reaches the activity's
        // result handling as a real pick would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return bytes;
    }

    private ProfileBean.User profile() {
        // Reads the profile from the server rather than from the screen, so it shows what was
        // actually saved; blockingGet waits for the reply.
        return api().getProfile().blockingGet().getData();
    }

    private void assertStored(String path, byte[] bytes) throws Exception {
        assertArrayEquals(bytes, Files.readAllBytes(server.uploaded(path).toPath()));
    }

    private static MyProfileActivity loadedProfileScreen() {
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // Waits for the filled profile and for both the state and district lists, because pick
        // needs the lists to be loaded and the state field is the last to be filled.
        waitFor(() -> activity.edt_state.getText().toString().equals("Maharashtra")
                && !activity.stateBeanArrayList.isEmpty() && !activity.districtBeanArrayList.isEmpty());
        return activity;
    }

    @Test
    public void theFormShowsTheProfileAndSavesTheChanges() throws Exception {
        logIn(server, PHONE);
        MyProfileActivity activity = loadedProfileScreen();
        assertEquals(PHONE, activity.edt_mobile.getText().toString());
        assertEquals("ravi@example.com", activity.edt_email.getText().toString());
        assertEquals("Ravi Kumar", activity.tv_fullname.getText().toString());
        assertEquals("12 MG Road", activity.edt_address.getText().toString());
        assertEquals("Pune", activity.edt_district.getText().toString());
        assertEquals("123412341234", activity.edt_aadhaar.getText().toString());

        activity.edt_address.setText("7 Ring Road");
        pick(activity.edt_state, "karn");
        // A new state resets the district on screen, so the test waits for the new state's
        // district before picking one from its list.
        waitFor(() -> activity.edt_district.getText().toString().equals("Bengaluru Urban"));
        pick(activity.edt_district, "mys");
        byte[] pancard = pickImage(activity, R.id.iv_pancard);
        click(activity.findViewById(R.id.tv_submit));

        // Submitting is asynchronous, and the screen finishing is the sign that the save
        // succeeded.
        waitFor(activity::isFinishing);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        ProfileBean.User saved = profile();
        assertEquals("7 Ring Road", saved.getAddress());
        assertEquals("Karnataka", saved.getState_name());
        assertEquals("Mysuru", saved.getDistrict_name());
        assertStored(saved.getPancard_attachment(), pancard);
    }

    @Test
    public void leavingTheScreenGivesUpItsRequest() throws Exception {
        logIn(server, PHONE);
        // The screen is built inside the block; taken reaching 1 shows that its load request went
        // out.
        try (SilentServer slow = new SilentServer()) {
            ActivityController<MyProfileActivity> screen = Robolectric.buildActivity(MyProfileActivity.class).setup();
            waitFor(() -> slow.taken() == 1);
            // Destroying the screen while its request is still open must make slow count one
            // request given up, within the longer wait of 5000.
            screen.pause().stop().destroy();
            waitFor(() -> slow.givenUp() == 1, 5000);
        }
    }

    @Test
    public void anEmptyAddressOrAShortAadhaarSendsNothing() {
        logIn(server, PHONE);
        MyProfileActivity activity = loadedProfileScreen();
        // A single space is expected to be rejected like an empty address.
        activity.edt_address.setText(" ");
        click(activity.findViewById(R.id.tv_submit));
        waitForText(activity, " Address Field Can't be Empty");
        activity.edt_address.setText("7 Ring Road");
        // Eight digits, where the valid value in this profile has twelve.
        activity.edt_aadhaar.setText("12341234");
        click(activity.findViewById(R.id.tv_submit));
        waitForText(activity, "Please Enter Vaild Adhar Number");
        assertFalse(activity.isFinishing());
        // The server still holds the old address, which shows that neither rejected submit sent
        // anything.
        assertEquals("12 MG Road", profile().getAddress());
    }

    @Test
    public void signUpSendsBothCardImages() throws Exception {
        RegistrationActivity activity = SignInTest.filledForm();
        byte[] pancard = pickImage(activity, R.id.iv_pancard);
        byte[] aadhaar = pickImage(activity, R.id.iv_adharcard);
        click(activity.findViewById(R.id.tv_signup));
        nextActivity(activity);

        // Sign-up alone creates no session and the server refuses calls without a known token, so
        // the test verifies the recorded OTP and creates the session itself before profile() can
        // be read.
        UserBean.User user = api().VerifyOtp(PHONE, server.otpOf(PHONE)).blockingGet().getData();
        new SessionManager(app()).createSession(user.getId(), user.getFull_name(), user.getToken(), PHONE);
        ProfileBean.User saved = profile();
        assertStored(saved.getPancard_attachment(), pancard);
        assertStored(saved.getAadhar_attachment(), aadhaar);
    }
}
