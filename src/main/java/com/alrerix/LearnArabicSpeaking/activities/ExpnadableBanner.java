package com.alrerix.LearnArabicSpeaking.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alrerix.LearnArabicSpeaking.R;

/**
 * A collapsible adaptive banner in the given container. The separator shows once an ad has loaded
 * and hides again when the banner is closed.
 */
public class ExpnadableBanner {
    private final LinearLayout bannerContainer;
    private final Activity activity;
    private final View separator;
    private AdView adView;

    public ExpnadableBanner(LinearLayout bannerContainer, Activity activity, View separator) {
        this.bannerContainer = bannerContainer;
        this.activity = activity;
        this.separator = separator;
    }

    /**
     * Replaces any banner the container holds with a new one and requests its ad.
     */
    public void loadBannerAd() {
        closeBannerAd();
        adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        adView.setAdSize(getAdSize());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                separator.setVisibility(View.VISIBLE);
            }
        });
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        bannerContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
    }

    public void closeBannerAd() {
        if (adView != null) {
            bannerContainer.removeView(adView);
            adView.destroy();
            adView = null;
        }
        separator.setVisibility(View.INVISIBLE);
    }

    /**
     * The container's width in dp, or the display's before the container is laid out.
     */
    private AdSize getAdSize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float widthPixels = bannerContainer.getWidth() > 0 ? bannerContainer.getWidth() : metrics.widthPixels;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (widthPixels / metrics.density));
    }
}
