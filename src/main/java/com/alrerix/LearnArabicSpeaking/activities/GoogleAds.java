package com.alrerix.LearnArabicSpeaking.activities;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alrerix.LearnArabicSpeaking.listners.InterstitialAdListener;

/**
 * Loads one interstitial at a time and shows it on request. When there is no ad to show, the
 * listener hears AdFailed, so the screen still does what the tap asked for.
 */
public class GoogleAds {
    private final Context context;
    private final Activity activity;
    private InterstitialAd interstitialAd;
    private InterstitialAdListener listener;
    private String adUnitId;

    public GoogleAds(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void initializeInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
        callInterstitialAds(false);
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isInterstitialAdLoaded() {
        return interstitialAd != null;
    }

    /**
     * Loads an interstitial to show on a later tap. Every caller passes false for showWhenLoaded:
     * no screen shows an ad the moment it arrives.
     */
    public void callInterstitialAds(boolean showWhenLoaded) {
        if (adUnitId == null) {
            return;
        }
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                if (listener != null) {
                    listener.adLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Shows the loaded interstitial; adClosed follows its dismissal. With no ad loaded, AdFailed is
     * reported at once. Every caller passes false for waitForLoad: no tap waits for an ad to load.
     */
    public void showInterstitialAds(boolean waitForLoad) {
        if (interstitialAd == null) {
            if (listener != null) {
                listener.AdFailed();
            }
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.adClosed();
                }
                callInterstitialAds(false);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                if (listener != null) {
                    listener.AdFailed();
                }
            }
        });
        InterstitialAd shown = interstitialAd;
        // An interstitial is shown once; the next tap needs a new one.
        interstitialAd = null;
        shown.show(activity);
    }
}
