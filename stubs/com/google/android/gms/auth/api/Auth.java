/*
 * Stand-in for Google Play services sign-in (not rebuilt here): only the members the app calls.
 * The account chooser is Google's UI and is not rebuilt; the host answers its request with a
 * result Intent carrying the chosen account as extras "email", "displayName", "photoUrl", "idToken".
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
