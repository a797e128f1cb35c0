/*
 * Turns incoming push messages into system notifications, but only while SessionManager reports a
 * logged-in user. onMessageReceived logs the message and hands its data map to sendNotification,
 * which reads the "title", "body" and "image" keys. sendNotification downloads a fixed logo and
 * the optional image on the calling thread, picks a text or big-picture style, and creates a
 * high-importance channel on Android O and above. The notification opens MainActivity when tapped
 * and is posted under a random ID. Two helpers can also send in-process local broadcasts.
 */
package com.zalravio.leopaint.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.activities.MainActivity;
import com.zalravio.leopaint.appUtils.AppLog;
import com.zalravio.leopaint.appUtils.SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Log tag for the debug lines in onMessageReceived.
     */
    private static final String TAG = "MyFirebaseMsgService";
    private NotificationManager mNotificationManager;
    SessionManager sessionManager;


    /**
     * Passed to setColor in every builder; on Lollipop and above, getNotificationIcon runs
     * afterwards and replaces it with R.color.LoginTextColor.
     */
    int color = 0;

    public MyFirebaseMessagingService() {
    }

    /**
     * The new token is only logged; this class neither stores it nor sends it anywhere.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.v("service_fcm_tocken", s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A fresh SessionManager is made for each message, so the login check reads the current
        // session state.
        sessionManager = new SessionManager(MyFirebaseMessagingService.this);
        Log.e("remotemessage", remoteMessage.toString());
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "getMessageType: " + remoteMessage.getMessageType());
        Log.d(TAG, "getCollapseKey: " + remoteMessage.getCollapseKey());
        Log.d(TAG, "getData: " + remoteMessage.getData());
        Log.d(TAG, "getNotification: " + remoteMessage.getNotification());

        // Only the data payload is read; a notification payload is logged above but never used to
        // build anything.
        Map<String, String> params = remoteMessage.getData();
        String body = params.get("body");
        String title = params.get("title");



        // Messages that arrive while logged out are dropped without a notification.
        if (sessionManager.isLoggedIn()) {

            sendNotification(params);
        }

    }

    /**
     * Sends a "NotificationPopup" broadcast with msg and type extras; only receivers registered
     * with LocalBroadcastManager in this app process receive it.
     */
    private void sendNotificationCount(String msg, String type) {
        Intent intent = new Intent("NotificationPopup");
        intent.putExtra("msg", msg);
        intent.putExtra("type", type);
        sendLocalBroadcast(intent);
    }

    private void sendLocalBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Returns the same icon on every API level; its real effect is the side effect on Lollipop and
     * above of setting the builder's accent colour, so it must be called after setColor(color) for
     * that colour to win.
     */
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        int iconColor = getResources().getColor(R.color.LoginTextColor);

        boolean isLollipopOrHigher = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        if (isLollipopOrHigher) {
            notificationBuilder.setColor(iconColor);
            return R.mipmap.notifyicon;


        } else {
            return R.mipmap.notifyicon;
        }
    }


    /**
     * Sends a "notificationCountStatus" local broadcast that carries no extras.
     */
    private void sendNotificationStatus() {
        Intent intent = new Intent("notificationCountStatus");
        sendLocalBroadcast(intent);
    }


    private void sendNotification(Map<String, String> params) {
        Intent intent = null;
        Random random = new Random();
        // A value from 0 to 9999 serves both as the PendingIntent request code and as the
        // notification ID. Different messages therefore usually show as separate notifications,
        // but two that draw the same number replace each other.
        int randomNumber = random.nextInt(10000);
        // Any exception in this block is caught and discarded at the end, so a failure posts
        // nothing and leaves no log entry.
        try {
            String body = params.get("body");
            String title = params.get("title");
            String image = params.get("image");

                Log.v("title", title);

                intent = new Intent(this, MainActivity.class);
                // Tapping starts MainActivity in a new task and clears any activities already in
                // that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


                // These extras let MainActivity tell that it was opened from a notification and by
                // which class.
                intent.putExtra("FromNotification", "Yes");
                intent.putExtra("class", "MyFirebaseMessagingService");

                NotificationManager m_notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

                // FLAG_ONE_SHOT allows this PendingIntent to be sent only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, /* Request code */randomNumber, intent, PendingIntent.FLAG_ONE_SHOT);
                Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


                URL url = null;
                Bitmap logo = null;
                // Both downloads block the thread that called onMessageReceived. A network or
                // decode failure is caught and leaves logo null, so the notification is then shown
                // without a large icon.
                try {
                    url = new URL("http://vendor.example/assets/icon.png");
                    try (InputStream stream = url.openStream()) {
                        logo = BitmapFactory.decodeStream(stream);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // A missing, empty or unparsable image value ends in a caught
                // MalformedURLException and leaves bitmap null. The branch below treats a null or
                // empty value as the text-only case.
                Bitmap bitmap = null;
                try {
                    url = new URL(image);
                    try (InputStream stream = url.openStream()) {
                        bitmap = BitmapFactory.decodeStream(stream);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // Built on every call but used only in the branch where an image value is present;
                // the body doubles as the summary text under the picture.
                NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .setSummaryText(params.get("body"));

                NotificationCompat.Builder notificationBuilder;
                // No image: plain text notification; otherwise the downloaded picture is shown
                if (image == null || image.equalsIgnoreCase("")) {
                    // On O and above every notification needs a channel. Calling
                    // createNotificationChannel again with the same ID does not reset an existing
                    // channel's importance or lights, so those settings take effect only the first
                    // time the channel is created.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
                        mChannel.enableLights(true);
                        mChannel.setLightColor(Color.RED);
                        mChannel.setShowBadge(true);
                        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        m_notificationManager.createNotificationChannel(mChannel);

                        // setNumber(2) always reports a count of 2, whatever the number of pending
                        // messages; the body is shown both as content text and in expanded form.
                        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                                .setContentTitle(params.get("title"))
                                .setContentText((params.get("body")))
                                .setAutoCancel(true)
                                .setStyle(new NotificationCompat.BigTextStyle()
                                        .bigText(params.get("body")))
                                .setSound(notificationSoundUri)
                                .setColor(color)
                                .setNumber(2)
                                .setLargeIcon(logo)
                                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                                .setContentIntent(pendingIntent);

                        notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder));

                    } else {

                        // Below O there are no channels, so this constructor takes no channel ID,
                        // and the channel's importance, lights and lock-screen settings do not
                        // apply.
                        notificationBuilder = new NotificationCompat.Builder(this)
                                .setContentTitle(params.get("title"))
                                .setContentText((params.get("body")))
                                .setAutoCancel(true)
                                .setStyle(new NotificationCompat.BigTextStyle()
                                        .bigText(params.get("body")))
                                .setSound(notificationSoundUri)
                                .setColor(color)
                                .setNumber(2)
                                .setLargeIcon(logo)
                                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                                .setContentIntent(pendingIntent);

                        notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder));

                    }
                } else {
                    // Same channel setup as the text branch; only the style differs, using the
                    // downloaded picture.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
                        mChannel.enableLights(true);
                        mChannel.setLightColor(Color.RED);
                        mChannel.setShowBadge(true);
                        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        m_notificationManager.createNotificationChannel(mChannel);

                        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                                .setContentTitle(params.get("title"))
                                .setContentText((params.get("body")))
                                .setAutoCancel(true)
                                .setStyle(bigPicStyle)
                                .setSound(notificationSoundUri)
                                .setColor(color)
                                .setNumber(2)
                                .setLargeIcon(logo)
                                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                                .setContentIntent(pendingIntent);

                        notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder));

                    } else {

                        // Pre-O builder with the big-picture style; as with the text variant, no
                        // channel settings apply.
                        notificationBuilder = new NotificationCompat.Builder(this)
                                .setContentTitle(params.get("title"))
                                .setContentText((params.get("body")))
                                .setAutoCancel(true)
                                .setStyle(bigPicStyle)
                                .setSound(notificationSoundUri)
                                .setColor(color)
                                .setNumber(2)
                                .setLargeIcon(logo)
                                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                                .setContentIntent(pendingIntent);

                        notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder));

                    }
                }

                AppLog.v("randomNumber",randomNumber+" LL");


                // Posts under the same random number used as the PendingIntent request code.
                m_notificationManager.notify(randomNumber, notificationBuilder.build());


        } catch (Exception e) {
        }
    }

    /**
     * Channel ID and the name that users see in system notification settings on O and above; both
     * are shared by every notification this service posts.
     */
    public static final String CHANNEL_ONE_ID = "com.cricpo.ONE";
    public static final String CHANNEL_ONE_NAME = "Channel One";


}
