/*
 * Keeps one consent-information handle for the whole process and answers, through canRequestAds,
 * whether the consent SDK currently lets the app request ads.
 */
package com.alrerix.LearnArabicSpeaking.utils;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Answers whether the user's consent lets the app request ads, from the consent SDK.
 */
public class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Synchronized so two first calls cannot build two instances. Only the application context is
     * kept, so later calls ignore their context argument.
     */
    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }
}
