/*
 * Shows an app open ad each time the whole app comes to the foreground, and hides the current
 * screen's banner while that ad is on screen. The constructor registers this object for activity
 * callbacks, which keep currentActivity set to the last started activity. It also registers for
 * process lifecycle events, whose ON_START runs showAdIfAvailable. fetchAd keeps at most one
 * loaded ad in appOpenAd. Showing the ad uses it up, and the dismiss callback clears it and loads
 * the next one. The registered BannerCloseListener is told to close its banner when the ad appears
 * and to show it again when the ad ends or fails.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.alrerix.LearnArabicSpeaking.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.utils.Constants;
import com.alrerix.LearnArabicSpeaking.utils.Global;
import com.alrerix.LearnArabicSpeaking.utils.GoogleMobileAdsConsentManager;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    LinearLayout linearLayout;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Global myApplication;
    private Activity currentActivity;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private BannerCloseListener bannerCloseListener = null;

    /**
     * Static, so the flag is shared by every instance. It becomes true only once the ad is
     * actually on screen, and false again when the ad is dismissed.
     */
    private static boolean isShowingAd = false;

    private long loadTime = 0;

    /**
     * Registering with both the application and ProcessLifecycleOwner is what lets activity starts
     * and app-wide foreground events reach this object.
     */
    public AppOpenManager(Global myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(myApplication);

    }

    /**
     * Only one listener is held; each call replaces the previous one, so the banner of the
     * activity that registered last is the one hidden and restored, until that activity is
     * destroyed.
     */
    public void addBannerCloseListener(BannerCloseListener bannerListener) {
        this.bannerCloseListener = bannerListener;
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * A call while an ad is already held does nothing, and no request is sent without consent. A
     * failed load only logs the error and leaves appOpenAd null, so the next showAdIfAvailable
     * call tries again.
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

        if (googleMobileAdsConsentManager.canRequestAds()) {

            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    AppOpenManager.this.appOpenAd = ad;
                    AppOpenManager.this.loadTime = (new Date()).getTime();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("err", loadAdError.getMessage());
                }
            };
            AdRequest request = getAdRequest();
            // Loaded with the application context and no activity, so the ad can later be shown on
            // whichever activity is current.
            AppOpenAd.load(myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * When nothing is ready this only starts a load, so an ad fetched during one foreground is
     * shown on a later one.
     */
    public void showAdIfAvailable() {

        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // appOpenAd must be cleared before fetchAd runs, because fetchAd
                            // returns early while an ad is still held.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                            showandhide(0);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The banner comes back and the ad that failed is dropped, so the
                            // next foreground loads a fresh one.
                            AppOpenManager.this.appOpenAd = null;
                            showandhide(0);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                            showandhide(1);
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shown over the activity that onActivityStarted last recorded.
            appOpenAd.show(currentActivity);
        } else {
            fetchAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Reads currentActivity, so it depends on onActivityStarted having run first. The splash
        // screen is recognised by its local class name, so moving or renaming that activity
        // changes this check.
        if (!currentActivity.getLocalClassName().equals("activities.SplashActivity")) {
            // No ad is shown when the user has the "removeads" preference, when
            // Constants.drawercheck is set, or when Constants.mappopen is off.
            if (!SharedPref.getInstance(currentActivity).getBooleanPref("removeads", false) && !Constants.drawercheck && Constants.mappopen ) {
                showAdIfAvailable();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
        // A destroyed screen's banner is no longer hidden or restored.
        if (bannerCloseListener == activity) {
            bannerCloseListener = null;
        }
    }

    // 0 shows the banner again, anything else hides it while the app open ad is on screen
    private void showandhide(int hide) {
        Log.e("openpoos", hide + "");
        Log.e("openpoos", currentActivity.getLocalClassName() + "");
        // With Constants.mbanner off no banner exists, so nothing is toggled. Any exception thrown
        // by the listener is swallowed, so the ad callback still finishes.
        try {
            if(Constants.mbanner) {
                if (hide == 0) {
                    if (bannerCloseListener != null) {
                        bannerCloseListener.showad();
                    }
                } else {
                    if (bannerCloseListener != null) {
                        bannerCloseListener.closead();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
