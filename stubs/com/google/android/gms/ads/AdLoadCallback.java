/*
 * Stand-in for the Google Mobile Ads SDK, which this build does not have. There is no ad network
 * here: every ad load reports a failure through the SDK's own callbacks.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Every load ends here: the failure is reported on the main thread, as the SDK reports it.
     */
    public static void reportNoAdNetwork(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noAdNetwork()));
    }
}
