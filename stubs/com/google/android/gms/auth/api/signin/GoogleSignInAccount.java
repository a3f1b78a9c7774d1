/*
 * Stand-in for Google Play services sign-in (not rebuilt here): only the members the app calls.
 * The account chooser is Google's UI and is not rebuilt; the host answers its request with a
 * result Intent carrying the chosen account as extras "email", "displayName", "photoUrl", "idToken".
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public final class GoogleSignInAccount {

    private final String email, displayName, photoUrl, idToken;

    GoogleSignInAccount(String email, String displayName, String photoUrl, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public String getIdToken() {
        return idToken;
    }
}
