// Stand-in for the ad network's SDK, which is an ad service that is not rebuilt here: no ad
// network is reachable, so nothing ever loads and the banner shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        // Fixed false here; the SDK's turns true once an ad loads.
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
