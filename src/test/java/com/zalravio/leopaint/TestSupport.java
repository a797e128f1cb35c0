package com.zalravio.leopaint;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.zalravio.leopaint.appUtils.SessionManager;
import com.zalravio.leopaint.bean.UserBean;
import com.zalravio.leopaint.rest.ApiClient;
import com.zalravio.leopaint.rest.ApiService;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers of the tests: the backend stand-in, waiting for its replies, a registered or logged-in
 * user, taps, and what a screen shows.
 */
public final class TestSupport {

    /**
     * The ten-digit number the tests register and log in with.
     */
    public static final String PHONE = "9876543210";

    private TestSupport() {
    }

    /** Starts the backend stand-in over the given data and points ApiClient at it. */
    public static BackendServer startServer(JsonObject seed) throws IOException {
        // Port 0 lets the system choose a free port, which baseUrl() reports.
        BackendServer server = new BackendServer(0, seed);
        server.start();
        // ApiClient reads this property each time it builds a client, so clients built after this
        // point reach this server.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    public static BackendServer startServer() throws IOException {
        return startServer(BackendServer.seed());
    }

    /**
     * Ends a test as the end of the app's process would: the backend stand-in stops, and so does
     * Picasso's singleton, whose threads would otherwise run on into the next test's loopers.
     */
    public static void stop(BackendServer server) throws ReflectiveOperationException {
        server.stop();
        // Picasso keeps its instance in a private static field. Clearing the field makes the next
        // use build a new instance, instead of reusing one whose threads outlived the test.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        Picasso picasso = (Picasso) singleton.get(null);
        singleton.set(null, null);
        if (picasso != null) {
            picasso.shutdown();
            // Runs what is left on the main looper before the next test starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A server that takes each request and never answers it, as a slow one does; the app is
     * pointed at it until it is closed. It counts the requests taken and those that the app gave
     * up, closing their connection. The app's own read timeout gives one up after 10 s, so a test
     * waits less than that for a leaving screen to do so.
     */
    public static final class SilentServer implements AutoCloseable {

        /**
         * The socket binds to a free port on loopback only, with a backlog of 50.
         */
        private final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        private final List<Socket> taken = new CopyOnWriteArrayList<>();
        private final AtomicInteger givenUp = new AtomicInteger();
        /**
         * This is the URL in place before this server, and close() restores it. Field initializers
         * run before the constructor body, so it is read before the constructor overwrites the
         * property.
         */
        private final String baseUrl = System.getProperty(ApiClient.BASE_URL_PROPERTY);

        public SilentServer() throws IOException {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
            // The accept loop needs its own thread, since accept() blocks until a connection comes
            // or the socket closes.
            new Thread(this::accept).start();
        }

        private void accept() {
            try {
                while (true) {
                    Socket connection = socket.accept();
                    taken.add(connection);
                    new Thread(() -> {
                        try {
                            // read() returns -1 only when the app closes its side, which is
                            // counted as giving up. A socket closed by close() throws instead and
                            // is not counted.
                            while (connection.getInputStream().read() != -1) {
                                // the request is read and left unanswered
                            }
                            givenUp.incrementAndGet();
                        } catch (IOException e) {
                            // closed here
                        }
                    }).start();
                }
            } catch (IOException e) {
                // closed
            }
        }

        public int taken() {
            return taken.size();
        }

        public int givenUp() {
            return givenUp.get();
        }

        @Override
        public void close() throws IOException {
            // The URL is restored first, so a client built from here on no longer points at the
            // closed port.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, baseUrl);
            socket.close();
            // Closing the taken connections ends their reader threads through the IOException.
            for (Socket connection : taken) {
                connection.close();
            }
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static ApiService api() {
        // Builds a new client on each call, so it uses the current base URL property.
        return ApiClient.getClient(app()).create(ApiService.class);
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds;
     * replies come back from the io threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The default limit is 10 s of real time.
        waitFor(condition, 10000);
    }

    public static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Each pass moves the main looper's clock on 20 ms, so delayed posts run as real time
            // passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met on the last pass still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A tap, then the main looper runs (the taps are debounced until it does). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        // The result is held in an array because a lambda can only assign through an effectively
        // final reference.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Registers the number on the server, which sends it an OTP. */
    public static void register(String phone) {
        Map<String, RequestBody> form = new HashMap<>();
        // The form is read as name/value pairs, so the loop steps by 2. For example, fields[0]
        // "full_name" gets fields[1] "Ravi Kumar".
        String[] fields = {"full_name", "Ravi Kumar", "email", "ravi@example.com", "phone_number", phone,
                "address", "12 MG Road", "state", "1", "district", "101", "aadhar_number", "123412341234"};
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], RequestBody.create(MediaType.parse("text/plain"), fields[i + 1]));
        }
        // blockingGet waits for the reply, so the server has issued the OTP by the time this
        // returns.
        api().register(form, null, null).blockingGet();
    }

    /** Registers and verifies the number, and keeps the session as the OTP screen does. */
    public static void logIn(BackendServer server, String phone) {
        register(phone);
        // otpOf gives the OTP the server issued for the number, so verification succeeds without
        // reading a message.
        UserBean.User user = api().VerifyOtp(phone, server.otpOf(phone)).blockingGet().getData();
        new SessionManager(app()).createSession(user.getId(), user.getFull_name(), user.getToken(), user.getPhone_number());
    }

    /** Pulls the list down, as a swipe that ends in a refresh does. */
    public static void refresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The listener is private. Calling it does what a completed pull does, without the
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** In a picker popup: types the search text, waits for one row to be left and taps it. */
    public static void pick(View field, String search) {
        click(field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_dialog)).setText(search);
        ListView list = dialog.findViewById(R.id.dialogbox_listview);
        // Waits because the list narrows to the search only after the main looper has run.
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible views below root, snackbars included. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            // An EditText counts here too, since it is a TextView. Empty texts are kept as empty
            // strings.
            if (root instanceof TextView) {
                texts.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** Waits until the activity's window shows the text. */
    public static void waitForText(Activity activity, String text) {
        assertNotNull(activity);
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }
}
