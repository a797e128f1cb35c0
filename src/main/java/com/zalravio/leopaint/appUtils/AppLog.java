package com.zalravio.leopaint.appUtils;

import android.util.Log;

/**
 * The app's log lines.
 */
public class AppLog {

    /**
     * Both pass straight to android.util.Log with the caller's tag.
     */
    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
