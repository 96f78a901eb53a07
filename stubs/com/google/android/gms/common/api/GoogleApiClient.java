// Stand-in for Google Play services' GoogleApiClient: connecting signs the player in with the stand-in's
// sign-in service (a Google account on the device, type com.google, and no sign-out). connect() answers
// on the main looper through the registered callbacks; a failure is SIGN_IN_REQUIRED, resolved by the
// account chooser.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.SignIn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<Object> apisAndScopes = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apisAndScopes.add(api);
            return this;
        }

        public Builder addScope(Scope scope) {
            apisAndScopes.add(scope);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, apisAndScopes.toString());
        }
    }

    private static final String TAG = "GoogleApiClient";
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    private final Context context;
    private final String apisAndScopes;
    private final List<ConnectionCallbacks> connectionCallbacks = new CopyOnWriteArrayList<>();
    private final List<OnConnectionFailedListener> failedListeners = new CopyOnWriteArrayList<>();
    private int state = DISCONNECTED;
    /** Bumped by disconnect and blockingConnect so that an answer still queued is dropped. */
    private int attempt;

    private GoogleApiClient(Context context, String apisAndScopes) {
        this.context = context;
        this.apisAndScopes = apisAndScopes;
    }

    public Context getContext() {
        return context;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        connectionCallbacks.add(callbacks);
    }

    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.add(listener);
    }

    /** Does nothing while connecting or connected; else the answer arrives on the main looper. */
    public void connect() {
        final int thisAttempt;
        synchronized (this) {
            if (state != DISCONNECTED) {
                return;
            }
            state = CONNECTING;
            thisAttempt = ++attempt;
        }
        Log.d(TAG, "Connecting for " + apisAndScopes);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectionResult result;
                synchronized (GoogleApiClient.this) {
                    if (thisAttempt != attempt) {
                        return;
                    }
                    result = SignIn.check(context);
                    state = result.isSuccess() ? CONNECTED : DISCONNECTED;
                }
                if (result.isSuccess()) {
                    for (ConnectionCallbacks callbacks : connectionCallbacks) {
                        callbacks.onConnected(null);
                    }
                } else {
                    for (OnConnectionFailedListener listener : failedListeners) {
                        listener.onConnectionFailed(result);
                    }
                }
            }
        });
    }

    /**
     * For background threads: signs in at once (the sign-in service needs no waiting, so the timeout is
     * not used) and returns the result. A success is also announced to the connection callbacks.
     */
    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        ConnectionResult result;
        synchronized (this) {
            if (state == CONNECTED) {
                return new ConnectionResult(ConnectionResult.SUCCESS, null);
            }
            result = SignIn.check(context);
            if (!result.isSuccess()) {
                return result;
            }
            state = CONNECTED;
            attempt++;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionCallbacks callbacks : connectionCallbacks) {
                    callbacks.onConnected(null);
                }
            }
        });
        return result;
    }

    public synchronized void disconnect() {
        attempt++;
        state = DISCONNECTED;
    }

    public synchronized boolean isConnected() {
        return state == CONNECTED;
    }

    public synchronized boolean isConnecting() {
        return state == CONNECTING;
    }
}
