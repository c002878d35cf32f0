package com.alrerix.LearnArabicSpeaking.listners;

/**
 * Told by the app open manager to hide the banner while its ad is on screen and to show it again
 * afterwards.
 */
public interface BannerCloseListener {
    void closead();

    void showad();
}
