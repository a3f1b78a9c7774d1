/*
 * Stand-in for the Google Mobile Ads service (not rebuilt here): only what the app calls. Loading
 * succeeds (onAdLoaded, posted) when an ad unit id is set, else onAdFailedToLoad. No ad is fetched.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
