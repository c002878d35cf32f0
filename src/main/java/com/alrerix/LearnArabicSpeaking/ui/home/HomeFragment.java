/*
 * Serves the home screen: each of ten feature cards opens its own activity, and unless the
 * "removeads" preference is set, every Nth tap first shows an interstitial ad. onCreateView reads
 * the tap interval, sets up an expandable banner and a GoogleAds interstitial, finds the cards and
 * gives each a listener. Each listener stores a destination code in pos, then either navigates at
 * once or shows the interstitial. In the ad case it raises mOpenActivity, so that adClosed or
 * AdFailed performs the navigation later. The static fields let the static closeBannerAd and
 * showClosedBannerAd work without an instance, so onCreateView must have set them, and
 * onDestroyView clears them. onResume reloads the interstitial whenever none is loaded.
 */
package com.alrerix.LearnArabicSpeaking.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.activities.CategoriesActivity;
import com.alrerix.LearnArabicSpeaking.activities.CategoryDetailsActivity;
import com.alrerix.LearnArabicSpeaking.activities.ConversationCatActivity;
import com.alrerix.LearnArabicSpeaking.activities.DictionaryActivity;
import com.alrerix.LearnArabicSpeaking.activities.ExpnadableBanner;
import com.alrerix.LearnArabicSpeaking.activities.GoogleAds;
import com.alrerix.LearnArabicSpeaking.activities.PronunciationActivity;
import com.alrerix.LearnArabicSpeaking.activities.SpeakingAtivity;
import com.alrerix.LearnArabicSpeaking.activities.SpellCheckerActivity;
import com.alrerix.LearnArabicSpeaking.activities.TranslatorActivity;
import com.alrerix.LearnArabicSpeaking.listners.InterstitialAdListener;
import com.alrerix.LearnArabicSpeaking.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.utils.Constants;
import com.alrerix.LearnArabicSpeaking.utils.GoogleMobileAdsConsentManager;

/**
 * Receives interstitial callbacks from mGoogleAds through InterstitialAdListener, which is how an
 * ad-gated tap finishes its navigation.
 */
public class HomeFragment extends Fragment implements InterstitialAdListener {
    /**
     * Keeps a reference to the last banner removed by closeBannerAd; it is written there and not
     * read in this class.
     */
    private static AdView savedAdView;
    /**
     * The static container, separator, context and activity are shared with the static banner
     * methods and are valid only between onCreateView and onDestroyView.
     */
    public static LinearLayout bannerContainer;
    public static View views;
    public static AdView adView;
    static Context context;
    public static Activity activity;
    int myvalue;
    boolean prefcheck;
    private HomeViewModel homeViewModel;
    private CardView cardConv;
    private CardView cardSpeakingpractice;
    private CardView cardSpellcheckertop;
    private CardView cardPronunciation;
    private RelativeLayout RlTranslator;
    private CardView cardLearnArabic;
    private CardView cardDictionary;
    private CardView cardTranslator;
    private CardView cardVocabulary;
    private CardView cardConversations;
    private Intent intent;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    public static ExpnadableBanner expnadableBanner;
    static AdRequest adRequest;
    private boolean mIsDailyAlarm;
    private GoogleAds mGoogleAds;
    /**
     * Set true only just before an interstitial is shown, so that only ad callbacks following a
     * gated tap start an activity.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;

    private int count = 0;
    /**
     * Destination code written by each card listener and read by startActivity(); 0 until the
     * first tap, which matches no branch.
     */
    private int pos = 0;
    /**
     * Running tap counter tested against myvalue; it lives on the instance, so it restarts
     * whenever the fragment is recreated.
     */
    int adCheck = 1;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity();
        activity = getActivity();

        // When Constants.splahAdCheck is 1 the counter starts at 0, so with myvalue 3 the very
        // first tap shows an ad (0 % 3 == 0). Otherwise it starts at 1, so taps 1 and 2 navigate
        // directly and the third tap (adCheck 3) shows the ad.
        if (Constants.splahAdCheck == 1) {
            adCheck = 0;
        } else {
            adCheck = 1;
        }
        // An interstitial is shown on every tap where adCheck is a multiple of myvalue
        myvalue = Integer.parseInt(SharedPref.getInstance(getActivity()).getStringPref("madcount", "3"));

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getActivity());
        bannerContainer = view.findViewById(R.id.bannerContainer);
        views = view.findViewById(R.id.seprater);

        // The expandable banner is built only when ads are not removed and Constants.mbanner is
        // on; otherwise expnadableBanner keeps its previous value.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {
                expnadableBanner = new ExpnadableBanner(bannerContainer, getActivity(), views);
                expnadableBanner.loadBannerAd();
            }
        }
        mGoogleAds = new GoogleAds(context, activity);

        // The interstitial is set up, and this fragment registered as its listener, only for users
        // who still see ads; otherwise adClosed and AdFailed are never reached through it.
        if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }
        // Views must be found before the listeners below are attached, or every setOnClickListener
        // call would hit a null card.
        initViews(view);
        // Each card listener follows the same pattern: set pos, and if ads are on, either show the
        // interstitial when the counter is a multiple of myvalue or navigate directly; then
        // advance the counter. pos 1 opens CategoriesActivity.
        cardLearnArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 1;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
                    // myvalue must be a positive integer, since a stored 0 makes this modulo throw
                    // ArithmeticException and a non-numeric preference already fails in parseInt.
                    if (adCheck % myvalue == 0) {
                        // The flag is raised before the ad is shown, so a callback arriving right
                        // away still finds it set.
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity();
                    }
                    // The counter advances on every tap while ads are on, whether or not an ad was
                    // shown. With "removeads" set it stays frozen.
                    adCheck++;
                } else {
                    startActivity();
                }
            }
        });

        // pos 10 opens ConversationCatActivity.
        cardConv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 10;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
                    if (adCheck % myvalue == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity();
                    }
                    adCheck++;
                } else {
                    startActivity();
                }
            }
        });
        // pos 2 opens SpeakingAtivity.
        cardSpeakingpractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 2;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
                    if (adCheck % myvalue == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity();
                    }
                    adCheck++;
                } else {
                    startActivity();
                }
            }
        });
        // pos 3 opens SpellCheckerActivity.
        cardSpellcheckertop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 3;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
                    if (adCheck % myvalue == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity();
                    }
                    adCheck++;
                } else {
                    startActivity();
                }
            }
        });
        // pos 4 opens PronunciationActivity.
        cardPronunciation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 4;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
                    if (adCheck % myvalue == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity();
                    }
                    adCheck++;
                } else {
                    startActivity();
                }
            }
        });
        // pos 5 from the translator row opens DictionaryActivity, as mapped in startActivity().
        RlTranslator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 5;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
                    if (adCheck % myvalue == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity();
                    }
                    adCheck++;
                } else {
                    startActivity();
                }
            }
        });
        // pos 6 opens TranslatorActivity.
        cardTranslator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 6;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
                    if (adCheck % myvalue == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity();
                    }
                    adCheck++;
                } else {
                    startActivity();
                }
            }
        });
        // pos 7 opens DictionaryActivity.
        cardDictionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 7;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
                    if (adCheck % myvalue == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity();
                    }
                    adCheck++;
                } else {
                    startActivity();
                }
            }
        });
        // pos 8 opens CategoryDetailsActivity with categName "Vocabulary".
        cardVocabulary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 8;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
                    if (adCheck % myvalue == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity();
                    }
                    adCheck++;
                } else {
                    startActivity();
                }
            }
        });
        // pos 9 opens CategoryDetailsActivity with categName "Conversations".
        cardConversations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 9;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
                    if (adCheck % myvalue == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity();
                    }
                    adCheck++;
                } else {
                    startActivity();
                }
            }
        });
        return view;
    }

    /**
     * Binds the ten clickable fields from the inflated layout; the ids must exist in fragment_home
     * or the fields stay null.
     */
    public void initViews(View v) {
        RlTranslator = v.findViewById(R.id.Rl_translator);
        cardConv = v.findViewById(R.id.card_conv);
        cardSpellcheckertop = v.findViewById(R.id.card_spellcheckertop);
        cardSpeakingpractice = v.findViewById(R.id.card_speakingpractice);
        cardPronunciation = v.findViewById(R.id.card_pronunciation);
        cardLearnArabic = v.findViewById(R.id.card_learnArabic);
        cardDictionary = v.findViewById(R.id.card_dictionary);
        cardTranslator = v.findViewById(R.id.card_trans);
        cardVocabulary = v.findViewById(R.id.card_vocabulary);
        cardConversations = v.findViewById(R.id.card_conversations);
    }

    /**
     * Builds an adaptive banner for the fragment's activity and asks AdMob for a collapsible
     * banner anchored to the bottom through the "collapsible" network extra. The view is attached
     * and loaded only when the consent manager allows ad requests.
     */
    private void loadBannerAd() {
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle extras = new
                Bundle();
        extras.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest = new
                    AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The separator is shown only after an ad has actually loaded, so an empty
                    // banner slot leaves no visible divider.
                    views.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Converts the available width from pixels to dp for an anchored adaptive banner. For example,
     * 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics =
                    getActivity().getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        // The container width is 0 until it has been laid out; on API 30 and later that case falls
        // back to the full window bounds.
        float widthPixels = bannerContainer.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            // Below API 30 the display width always overrides the container width, even when the
            // container is already measured.
            widthPixels = displayMetrics.widthPixels;
        }
        float density =
                getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels / density);
        return
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    /**
     * Does nothing unless both a banner and its container exist. Otherwise it detaches the banner,
     * hides the separator and destroys the view, then nulls adView so showClosedBannerAd will
     * build a fresh one.
     */
    public static void closeBannerAd() {
        if (adView != null && bannerContainer != null) {
            bannerContainer.removeView(adView);
            savedAdView = adView;
            views.setVisibility(View.INVISIBLE);
            adView.destroy();
            adView = null;
        }
    }
    /**
     * Builds a new banner only when closeBannerAd has cleared adView, or none was made here yet,
     * so repeated calls add just one view. It needs the static context, activity, bannerContainer
     * and views set in onCreateView, which onDestroyView clears.
     */
    public static void showClosedBannerAd() {
        if (adView == null){
            // The application context is used here, so the banner does not hold the activity
            // itself.
            adView = new AdView(context.getApplicationContext());
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


            // The size comes from the static getSAdSize, which reads the static activity and
            // container, so this must run while the fragment's view exists.
            AdSize adSize = getSAdSize();
            adView.setAdSize(adSize);
            Bundle extras = new
                    Bundle();
            extras.putString("collapsible", "bottom");

            // The request is stored in the static adRequest field, replacing any earlier one on
            // each rebuild.
            adRequest = new
                    AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // As with the instance banner, the separator appears only once this ad has
                    // loaded.
                    views.setVisibility(View.VISIBLE);
                }
            });

        }

    }

    /**
     * Static twin of getAdSize that uses the static activity instead of getActivity(); it throws
     * NullPointerException if called after onDestroyView has nulled activity or bannerContainer.
     */
    private static AdSize getSAdSize() {
        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics =
                    activity.getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        float widthPixels = bannerContainer.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = displayMetrics.widthPixels;
        }
        float density =
                activity.getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels / density);
        return
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Nothing happens when an interstitial becomes ready, since navigation waits for the ad to
     * close or fail.
     */
    @Override
    public void adLoaded() {

    }

    /**
     * Private no-argument overload, distinct from Fragment.startActivity(Intent), that maps the
     * current pos to a destination; an unknown pos launches nothing.
     */
    private void startActivity() {
        if (pos == 1) {
            intent = new Intent(getActivity(), CategoriesActivity.class);
            startActivity(intent);
        } else if (pos == 2) {
            intent = new Intent(getActivity(), SpeakingAtivity.class);
            startActivity(intent);
        } else if (pos == 3) {
            intent = new Intent(getActivity(), SpellCheckerActivity.class);
            startActivity(intent);
        } else if (pos == 4) {
            intent = new Intent(getActivity(), PronunciationActivity.class);
            startActivity(intent);
        } else if (pos == 5) {
            intent = new Intent(getActivity(), DictionaryActivity.class);
            startActivity(intent);
        } else if (pos == 6) {
            intent = new Intent(getActivity(), TranslatorActivity.class);
            startActivity(intent);
        } else if (pos == 7) {
            intent = new Intent(getActivity(), DictionaryActivity.class);
            startActivity(intent);
        } else if (pos == 8) {
            intent = new Intent(getActivity(), CategoryDetailsActivity.class);
            intent.putExtra("categName", "Vocabulary");
            startActivity(intent);
        } else if (pos == 9) {
            intent = new Intent(getActivity(), CategoryDetailsActivity.class);
            intent.putExtra("categName", "Conversations");
            startActivity(intent);
        } else if (pos == 10) {
            intent = new Intent(getActivity(), ConversationCatActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The flag is cleared before navigating, so a repeated close callback cannot launch the screen
     * twice, and ad closes that did not come from a gated tap are ignored.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            startActivity();
        }
    }

    /**
     * A failed interstitial still completes the pending navigation, so a tap that hit the ad
     * interval is never lost.
     */
    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            startActivity();
        }
    }

    /**
     * closeBannerAd has to run while bannerContainer and views are still set, because it needs
     * them and is a no-op once they are null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The statics let go of this view and its activity, so a destroyed screen is not kept alive.
        closeBannerAd();
        // Nulling these statics afterwards means the static banner methods must not be called
        // until onCreateView runs again.
        bannerContainer = null;
        views = null;
        context = null;
        activity = null;
        expnadableBanner = null;
    }

    /**
     * Whenever the fragment returns to the foreground with ads on, a new interstitial is requested
     * if none is loaded, so the next gated tap has an ad ready.
     */
    @Override
    public void onResume() {
        super.onResume();
        // This reads the static context set in onCreateView, which precedes onResume in the
        // fragment lifecycle.
        if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
            if (mGoogleAds != null) {
                if (!mGoogleAds.isInterstitialAdLoaded()) {
                    mGoogleAds.callInterstitialAds(false);
                }
            }
        }
    }
}
