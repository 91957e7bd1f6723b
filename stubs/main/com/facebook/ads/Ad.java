// Stand-in for the ad network's SDK, which is an ad service that is not rebuilt here: no ad
// network is reachable, so nothing ever loads and the banner shows nothing.
package com.facebook.ads;

/**
 * The SDK's Ad declares loadAd and destroy; this one declares nothing.
 */
public interface Ad {
}
