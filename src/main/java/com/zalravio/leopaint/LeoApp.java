package com.zalravio.leopaint;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * Initialises Firebase for the token and push calls. On a device FirebaseInitProvider has already
 * done it and this call does nothing; under Robolectric, which starts no content providers, it is
 * the one that does.
 */
public class LeoApp extends Application {

    /**
     * Must stay in onCreate so Firebase is ready before any screen makes a token or push call.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
