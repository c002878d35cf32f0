/*
 * Stand-in for the Google Mobile Ads SDK, which this build does not have. There is no ad network
 * here: every ad load reports a failure through the SDK's own callbacks.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
