/*
 * Runs the app by hand. main starts BackendServer with its seed data, which also sets the base URL
 * property, then runs the start test through JUnit so Robolectric supplies Android. start launches
 * MainActivity with the launcher intent and follows it to the screen it opens. It then lets
 * replies arrive, draws the window into target/screen.png and prints its visible texts.
 */
package com.zalravio.leopaint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.zalravio.leopaint.activities.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test): starts the backend stand-in, points ApiClient at it, and
 * launches MainActivity in Robolectric as Android's launcher would, following the screen it opens.
 * The screen shown is saved as target/screen.png and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The server is up before JUnitCore runs, so the screens' requests reach it. Failures are
     * printed with their traces, and the exit code is 0 only when the run passed.
     */
    public static void main(String[] args) throws Exception {
        BackendServer server = TestSupport.startServer();
        System.out.println("Backend stand-in at " + server.baseUrl());
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity shown = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent next = shadowOf(shown).getNextStartedActivity();
        // MainActivity may start another screen and finish, as it does toward login when nobody is
        // logged in (see StartTest). In that case the started intent's class is built and set up
        // in its place.
        if (next != null && shown.isFinishing()) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Twenty rounds of running the main looper and sleeping 50 ms give about a second for
        // replies from io threads to be posted and shown.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = shown.getWindow().getDecorView();
        // The decor view is laid out after setup, so the bitmap has the window's size. Native
        // graphics mode makes draw() render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + shown.getClass().getSimpleName() + " (saved as target/screen.png)");
        printTexts(root);
    }

    /**
     * Walks the tree depth first, skipping a hidden view together with all its children. An
     * EditText prints its hint in brackets, then its text; other TextViews print only when
     * non-empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
