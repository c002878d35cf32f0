/*
 * Stand-in for the Google Mobile Ads SDK, which this build does not have. There is no ad network
 * here: every ad load reports a failure through the SDK's own callbacks.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A banner as wide as asked (in dp): 50 dp high on a phone, 90 dp from tablet widths (728 dp).
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, width >= 728 ? 90 : 50);
    }
}
