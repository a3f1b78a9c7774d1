/*
 * Stand-in for the Google Mobile Ads service (not rebuilt here): only what the app calls. Loading
 * succeeds (onAdLoaded, posted) when an ad unit id is set, else onAdFailedToLoad. No ad is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** show() opens the loaded ad and closes it at once; a shown ad must be loaded again. */
public final class InterstitialAd {

    private final AdState loader = new AdState();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        loader.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    public boolean isLoaded() {
        return loader.loaded;
    }

    /**
     * Opens and closes before returning, whereas a real interstitial stays full-screen until the
     * user dismisses it.
     */
    public void show() {
        if (loader.loaded) {
            loader.loaded = false;
            loader.listener.onAdOpened();
            loader.listener.onAdClosed();
        }
    }
}
