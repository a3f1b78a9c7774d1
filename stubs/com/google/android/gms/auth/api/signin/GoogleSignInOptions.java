/*
 * Stand-in for Google Play services sign-in (not rebuilt here): only the members the app calls.
 * The account chooser is Google's UI and is not rebuilt; the host answers its request with a
 * result Intent carrying the chosen account as extras "email", "displayName", "photoUrl", "idToken".
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        /**
         * The server client id is dropped, so asking for an ID token changes nothing in this stub.
         */
        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
