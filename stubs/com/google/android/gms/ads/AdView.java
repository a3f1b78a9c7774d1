/*
 * Stand-in for the Google Mobile Ads service (not rebuilt here): only what the app calls. Loading
 * succeeds (onAdLoaded, posted) when an ad unit id is set, else onAdFailedToLoad. No ad is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A plain labelled placeholder; a tap on a loaded banner opens it and leaves the app. */
public final class AdView extends TextView {

    private final AdState loader = new AdState();

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loader.loaded) {
                    loader.listener.onAdOpened();
                    loader.listener.onAdLeftApplication();
                }
            }
        });
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinWidth(Math.round(size.widthDp * density));
        setMinHeight(Math.round(size.heightDp * density));
    }

    public void setAdUnitId(String adUnitId) {
        loader.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    /**
     * The request is ignored and a missing size goes unchecked, whereas the real AdView needs its
     * ad size and ad unit id set before loadAd.
     */
    public void loadAd(AdRequest request) {
        loader.load();
    }
}
