/*
 * Drives the app's screens under Robolectric to check ads. It covers how often home-card and
 * category-row taps go through the interstitial, that none is asked for once the removeads
 * preference is set, how the expandable banner fills and empties its container, and how the
 * app-open manager reacts to an ad's show, dismiss and failure callbacks. CountingAds is put into
 * a screen's mGoogleAds field by reflection so a test can count calls to showInterstitialAds.
 * ReadyAppOpenAd is put into the manager's appOpenAd field so the test can fire the full-screen
 * callbacks itself.
 */
package com.alrerix.LearnArabicSpeaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alrerix.LearnArabicSpeaking.activities.AppOpenManager;
import com.alrerix.LearnArabicSpeaking.activities.CategoriesActivity;
import com.alrerix.LearnArabicSpeaking.activities.CategoryDetailsActivity;
import com.alrerix.LearnArabicSpeaking.activities.DictionaryActivity;
import com.alrerix.LearnArabicSpeaking.activities.ExpnadableBanner;
import com.alrerix.LearnArabicSpeaking.activities.GoogleAds;
import com.alrerix.LearnArabicSpeaking.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.activities.SpellCheckerActivity;
import com.alrerix.LearnArabicSpeaking.listners.InterstitialAdListener;
import com.alrerix.LearnArabicSpeaking.ui.home.HomeFragment;
import com.alrerix.LearnArabicSpeaking.utils.Constants;
import com.alrerix.LearnArabicSpeaking.utils.Global;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Interstitial pacing, and the banner over the ads SDK's stand-in, which never has an ad. */
public class AdsTest extends AppTestBase {

    /** The app's GoogleAds, counting the taps that go through the interstitial. */
    static class CountingAds extends GoogleAds {
        /**
         * Counts calls only; the real showing still runs through super.
         */
        int shown = 0;

        /**
         * Loads the interstitial with the app's ad unit id and routes its outcome to the screen,
         * which must implement InterstitialAdListener.
         */
        CountingAds(Activity activity, InterstitialAdListener listener) {
            super(activity, activity);
            initializeInterstitialAd(activity.getString(R.string.admob_interstitial_id));
            setInterstitialAdListener(listener);
        }

        @Override
        public void showInterstitialAds(boolean waitForLoad) {
            shown++;
            super.showInterstitialAds(waitForLoad);
        }
    }

    /**
     * A HomeFragment's ads are built on its hosting activity; any other screen must itself be an
     * Activity. getDeclaredField is used, so the screen's own class must declare mGoogleAds rather
     * than inherit it.
     */
    private static CountingAds countAds(Object screen) throws Exception {
        CountingAds ads = new CountingAds(screen instanceof Fragment ? ((Fragment) screen).getActivity() : (Activity) screen,
                (InterstitialAdListener) screen);
        setField(screen, screen.getClass(), "mGoogleAds", ads);
        return ads;
    }

    /**
     * Each tap must start the named activity or tapToOpen fails. The test below expects exactly
     * one of these three taps to go through the interstitial.
     */
    private static void tapHomeCards(MainActivity home) {
        tapToOpen(home, home.findViewById(R.id.card_spellcheckertop), SpellCheckerActivity.class);
        tapToOpen(home, home.findViewById(R.id.Rl_translator), DictionaryActivity.class);
        tapToOpen(home, home.findViewById(R.id.card_vocabulary), CategoryDetailsActivity.class);
    }

    @Test
    public void everyThirdHomeTapAndEverySecondCategoryTapGoesThroughTheInterstitial() throws Exception {
        MainActivity home = home();
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        CountingAds homeAds = countAds(fragment);
        tapHomeCards(home);
        assertEquals(1, homeAds.shown);

        CategoriesActivity categories = start(CategoriesActivity.class, null);
        CountingAds categoryAds = countAds(categories);
        tapToOpen(categories, row(categories, R.id.categ_recycler, 0), CategoryDetailsActivity.class);
        // The first row tap on this screen skips the interstitial and the second goes through it,
        // counted on this screen's own CountingAds.
        assertEquals(0, categoryAds.shown);
        tapToOpen(categories, row(categories, R.id.categ_recycler, 1), CategoryDetailsActivity.class);
        assertEquals(1, categoryAds.shown);
    }

    @Test
    public void noAdIsCalledForWhenAdsAreRemoved() throws Exception {
        // Written before home() so the screens built afterwards already read ads as removed.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("removeads", true).commit();
        MainActivity home = home();
        CountingAds ads = countAds(home.getSupportFragmentManager().findFragmentById(R.id.container));
        tapHomeCards(home);
        // The taps still open their screens, but none calls showInterstitialAds.
        assertEquals(0, ads.shown);
    }

    @Test
    public void bannerIsPlacedAndClosedAndItsSeparatorFollowsTheAd() {
        CategoriesActivity activity = start(CategoriesActivity.class, null);
        LinearLayout container = activity.findViewById(R.id.bannerContainer);
        View separator = activity.findViewById(R.id.seprater);
        ExpnadableBanner banner = new ExpnadableBanner(container, activity, separator);

        // Loading twice still leaves one child, so a second load adds no second AdView.
        banner.loadBannerAd();
        banner.loadBannerAd();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        // Runs posted main-looper work so any load result has reached the separator before it is
        // checked.
        idle();
        // The stand-in has no ad to give, so the separator stays hidden.
        assertEquals(View.INVISIBLE, separator.getVisibility());

        // Closing removes the AdView and leaves the separator hidden.
        banner.closeBannerAd();
        assertEquals(0, container.getChildCount());
        assertEquals(View.INVISIBLE, separator.getVisibility());
    }

    /** An app-open ad that is ready to show; the test plays its callbacks. */
    static class ReadyAppOpenAd extends AppOpenAd {
        /**
         * Kept so the test can fire the manager's show, dismiss and failure callbacks by hand.
         */
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /**
         * Shows nothing, so no full-screen UI is needed in the test.
         */
        @Override
        public void show(Activity activity) {
        }
    }

    /**
     * Plants the ad in the manager's private appOpenAd field, so showAdIfAvailable finds one ready
     * and registers its callback on it.
     */
    private static ReadyAppOpenAd showAppOpenAd(AppOpenManager manager) throws Exception {
        ReadyAppOpenAd ad = new ReadyAppOpenAd();
        setField(manager, AppOpenManager.class, "appOpenAd", ad);
        manager.showAdIfAvailable();
        return ad;
    }

    @Test
    public void appOpenAdDropsAnAdThatFailsToShowAndLeavesADestroyedScreensBannerAlone() throws Exception {
        // Constants.mbanner is static and outlives the test, so it is reset in finally even when
        // an assertion fails.
        Constants.mbanner = true;
        try {
            // This screen is set up and then destroyed before the app-open ad shows. Its banner
            // container is kept so the test can check that the manager leaves it alone.
            ActivityController<CategoriesActivity> left = Robolectric.buildActivity(CategoriesActivity.class).setup();
            LinearLayout container = left.get().findViewById(R.id.bannerContainer);
            left.pause().stop().destroy();
            home();
            AppOpenManager manager = Global.getInstance().getAppOpenManager();

            ReadyAppOpenAd ad = showAppOpenAd(manager);
            ad.callback.onAdShowedFullScreenContent();
            // While the ad is on screen, the destroyed screen's container still holds its one
            // banner child.
            assertEquals(1, container.getChildCount());
            ad.callback.onAdDismissedFullScreenContent();

            // A fresh ad that fails to show must be dropped, so isAdAvailable is false afterwards.
            showAppOpenAd(manager).callback.onAdFailedToShowFullScreenContent(new AdError(0, "expired"));
            assertFalse(manager.isAdAvailable());
        } finally {
            Constants.mbanner = false;
        }
    }
}
