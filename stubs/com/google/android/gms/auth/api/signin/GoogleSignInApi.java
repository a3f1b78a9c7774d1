/*
 * Stand-in for Google Play services sign-in (not rebuilt here): only the members the app calls.
 * The account chooser is Google's UI and is not rebuilt; the host answers its request with a
 * result Intent carrying the chosen account as extras "email", "displayName", "photoUrl", "idToken".
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/** Remembers the last chosen account in the app's own preferences, as a signed-in session. */
public final class GoogleSignInApi {

    private static final String PREF = "gms_signin";
    private static final String[] KEYS = {"email", "displayName", "photoUrl", "idToken"};
    private Context chooserContext;

    public Intent getSignInIntent(GoogleApiClient client) {
        // getSignInResultFromIntent writes through the context kept here, so this stub needs
        // getSignInIntent called first; the real API keeps no such state.
        chooserContext = client.getContext();
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra("email") == null) {
            return new GoogleSignInResult(null);
        }
        SharedPreferences.Editor editor = prefs(chooserContext).edit();
        for (String key : KEYS) {
            editor.putString(key, data.getStringExtra(key));
        }
        editor.commit();
        return silent(chooserContext);
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<>(silent(client.getContext()));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        prefs(client.getContext()).edit().clear().commit();
        return new PendingResult<>(new Status());
    }

    /**
     * A stored email alone yields a signed-in result, with no token refresh such as the real
     * silentSignIn may need.
     */
    private static GoogleSignInResult silent(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("email", null) == null) {
            return new GoogleSignInResult(null);
        }
        return new GoogleSignInResult(new GoogleSignInAccount(prefs.getString("email", null),
                prefs.getString("displayName", null), prefs.getString("photoUrl", null), prefs.getString("idToken", null)));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }
}
