// Stand-in for the ad network's SDK, which is an ad service that is not rebuilt here: no ad
// network is reachable, so nothing ever loads and the banner shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Empty here; the SDK's loadAd fetches and shows a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
