package com.alrerix.LearnArabicSpeaking.listners;

/**
 * Outcome of an interstitial from GoogleAds. adClosed and AdFailed both let the screen go on with
 * what the tap asked for.
 */
public interface InterstitialAdListener {
    void adLoaded();

    void adClosed();

    void AdFailed();
}
