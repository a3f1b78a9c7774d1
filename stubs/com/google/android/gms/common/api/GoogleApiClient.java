/*
 * Stand-in for Google Play services sign-in (not rebuilt here): only the members the app calls.
 * The account chooser is Google's UI and is not rebuilt; the host answers its request with a
 * result Intent carrying the chosen account as extras "email", "displayName", "photoUrl", "idToken".
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {

    private final Context context;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Ignored here: nothing connects and the failure listener is never called, unlike the real
         * auto-managed client.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
