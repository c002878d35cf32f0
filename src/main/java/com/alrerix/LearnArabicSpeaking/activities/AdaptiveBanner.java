/*
 * Places an anchored adaptive AdMob banner inside the given FrameLayout. The constructor starts
 * the Mobile Ads SDK and posts loadBanner to the container's queue, so the load runs after the
 * constructor returns and getAdSize can read the container's width. loadBanner then swaps a fresh
 * AdView into the container, sizes it and requests an ad.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdaptiveBanner {
    private AdView adView;
    Activity mContext;
    FrameLayout adContainerView;

    public AdaptiveBanner(Activity mContext, FrameLayout adContainerView, String id) {
        this.mContext = mContext;
        this.adContainerView = adContainerView;

        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Deferred with post instead of called directly, because the container may not be measured
        // yet while the activity is still being built.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner(id);
            }
        });

    }

    private void loadBanner(String id) {
        adView = new AdView(mContext);
        adView.setAdUnitId(id);
        // Clearing first leaves the new AdView as the container's only child, even if a banner was
        // loaded into it before.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = mContext.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // An unmeasured container reports 0, so the full screen width in pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The size call takes dp, so the pixel width is divided by density. For example, 1080 px
        // at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int)(adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }
}
