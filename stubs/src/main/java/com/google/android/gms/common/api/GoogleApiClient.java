package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Play services' API client (sign-in and games). No network: the sign-in
 * screen is an Activity started for a result, and connect() is called once sign-in went through.
 */
public class GoogleApiClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private boolean connected;

    public GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public void connect() {
        // Connects at once with no callbacks; the real client connects asynchronously and reports
        // through listeners.
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
