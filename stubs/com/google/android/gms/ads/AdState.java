/*
 * Stand-in for the Google Mobile Ads service (not rebuilt here): only what the app calls. Loading
 * succeeds (onAdLoaded, posted) when an ad unit id is set, else onAdFailedToLoad. No ad is fetched.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** What the banner and the interstitial share: the ad unit id, the listener and the load. */
final class AdState {

    String adUnitId;
    AdListener listener = new AdListener() {
    };
    boolean loaded;

    void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only the ad unit id decides the outcome here; real loads can also fail on
                // network errors or no fill.
                loaded = !TextUtils.isEmpty(adUnitId);
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }
}
