package com.bk.advance.chemik.game;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Base of the game screen: it holds the games API client and signs in only when the user asks.
 */
public abstract class BaseGameActivity extends AppCompatActivity {

    private final GoogleApiClient apiClient = new GoogleApiClient();

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public void beginUserInitiatedSignIn() {
        apiClient.connect();
        if (apiClient.isConnected()) {
            onSignInSucceeded();
        } else {
            onSignInFailed();
        }
    }

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    public abstract void onSignOut();
}
