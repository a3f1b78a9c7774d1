/*
 * Stand-in for the Google Mobile Ads service (not rebuilt here): only what the app calls. Loading
 * succeeds (onAdLoaded, posted) when an ad unit id is set, else onAdFailedToLoad. No ad is fetched.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
