package com.zalravio.leopaint.appUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user, kept in the LEOAPP preferences; logged in while a token is stored.
 */
public class SessionManager {

    private static final String PREF_NAME = "LEOAPP";
    private static final String KEY_ID = "id";
    private static final String KEY_FULL_NAME = "full_name";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PHONE_NUMBER = "phone_number";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createSession(String id, String full_name, String token, String phone_number) {
        // commit writes before returning, so the next screen already reads the new session.
        pref.edit()
                .putString(KEY_ID, id)
                .putString(KEY_FULL_NAME, full_name)
                .putString(KEY_TOKEN, token)
                .putString(KEY_PHONE_NUMBER, phone_number)
                .commit();
    }

    public boolean isLoggedIn() {
        // A missing token reads as empty, and an empty stored token also counts as logged out.
        return !getToken().equals("");
    }

    public String getToken() {
        return pref.getString(KEY_TOKEN, "");
    }

    public void logout() {
        // Clears every key in LEOAPP, not only the token.
        pref.edit().clear().commit();
    }
}
