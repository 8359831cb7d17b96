package com.google.android.gms.common.api;

/**
 * Stand-in for Google's API client. There is no sign-in service here: connecting succeeds at
 * once, and nothing is connected until the app asks.
 */
public class GoogleApiClient {

    private boolean connected;

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
