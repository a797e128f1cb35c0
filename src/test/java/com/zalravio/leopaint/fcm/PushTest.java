/*
 * Hands Firebase data messages straight to MyFirebaseMessagingService and checks the notifications
 * posted through the shadow NotificationManager. The title, body and optional image are sent as
 * data entries. A session created through SessionManager decides whether anything is posted.
 */
package com.zalravio.leopaint.fcm;

import static com.zalravio.leopaint.TestSupport.PHONE;
import static com.zalravio.leopaint.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.zalravio.leopaint.activities.MainActivity;
import com.zalravio.leopaint.appUtils.SessionManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Push data messages handed to the messaging service as Firebase hands them.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static List<Notification> receive(String image) {
        // Only data entries are set, so the message carries no notification payload of its own.
        RemoteMessage.Builder message = new RemoteMessage.Builder("leopaint@fcm.googleapis.com")
                .addData("title", "Monsoon scheme")
                .addData("body", "Double points this month");
        if (image != null) {
            message.addData("image", image);
        }
        // setupService creates the service, and onMessageReceived is then called directly, as the
        // messaging library would call it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
        // Lists every notification posted so far in this test's application.
        return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void loggedInAMessagePostsANotificationThatOpensHome() {
        // A session must exist for the service to post anything.
        new SessionManager(app()).createSession("1", "Ravi Kumar", "token", PHONE);
        List<Notification> posted = receive(null);
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Monsoon scheme", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Double points this month", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping the notification must open the home screen with FromNotification set to "Yes".
        assertEquals("Yes", tap.getStringExtra("FromNotification"));
    }

    @Test
    public void loggedOutAMessagePostsNothing() {
        // With no session created, nothing is posted.
        assertTrue(receive(null).isEmpty());
    }

    @Test
    public void anImageThatCannotBeLoadedStillPostsTheNotification() {
        new SessionManager(app()).createSession("1", "Ravi Kumar", "token", PHONE);
        // The image points at a file that does not exist, yet one notification must still be
        // posted.
        assertEquals(1, receive("file:///no/such/picture.png").size());
    }
}
