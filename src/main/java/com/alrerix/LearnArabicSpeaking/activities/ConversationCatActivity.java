/*
 * Lists 19 conversation categories in English and Arabic, each with the percentage of its phrases
 * marked as favourites. Tapping a row opens CategoryDetail with a "cat_id" extra. onCreate builds
 * the rows from two fixed arrays, computes the percentages through DBHelper and hands both to
 * ConversationCateAdapter, which calls selectedItem on taps. When ads are not removed, every
 * myvalue-th tap shows an interstitial first, and the detail screen is then opened from adClosed
 * or AdFailed.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.listners.InterstitialAdListener;
import com.alrerix.LearnArabicSpeaking.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.utils.Constants;
import com.alrerix.LearnArabicSpeaking.utils.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationCatActivity extends AppCompatActivity implements ItemClickListener, InterstitialAdListener, BannerCloseListener {
    RecyclerView phrase_recycler;
    LinearLayout bannerContainer;
    public ExpnadableBanner expnadableBanner;
    private boolean isBreakAd = false;
    /**
     * Tap interval for interstitials, parsed from the "madcount" string preference with "3" as the
     * default.
     */
    int myvalue;
    private GoogleAds mGoogleAds;
    /**
     * Set only while a tap is waiting on an interstitial; adClosed and AdFailed open the detail
     * screen only while it is set, and they clear it, so one tap opens at most one screen.
     */
    private boolean mOpenActivity = false;
    /**
     * Category id saved by selectedItem, for the ad callbacks to open once the interstitial is
     * gone.
     */
    int mpos = 0;
    /**
     * Counts taps starting at 1; with myvalue 3, the third, sixth and ninth taps show an
     * interstitial.
     */
    int adCheck = 1;
    Context mContext;
    private int[] imageResources;

    /**
     * cat_name and arabic_name are parallel arrays. prepareData indexes both with the same i, so
     * they must keep the same length and order.
     */
    private final String[] cat_name = {"Greetings", "General Conversation", "Numbers", "Time and Date",
             "Directions & Places", "Transportation", "Accommodation", "Eating Out",
            "Shopping", "Colours", "Regions and Towns", "Countries", "Tourist Attractions", "Family",
             "Dating", "Emergency", "Feeling Sick", "Occasion phrases", "Body parts"};

    private final String[] arabic_name = {"تحيات", "محادثة عامة", "أرقام", "الوقت والتاريخ",
             "الاتجاهات والأماكن", "مواصلات", "إقامة", "تناول الطعام بالخارج",
            "التسوق", "الألوان", "المناطق والمدن", "بلدان", "مناطق الجذب السياحي",
            "عائلة", "مواعدة", "طارئ", "الشعور بالمرض", "عبارات المناسبات", "أجزاء الجسم"};




    ConversationCateAdapter mPhrasesAdapter;
    public List<String> mMostPhrasesModellist = new ArrayList<>();
    private String concat = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        View sperator = findViewById(R.id.seprater);
        mContext = this;

        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);


        myvalue = Integer.parseInt(SharedPref.getInstance(mContext).getStringPref("madcount", "3"));
        mGoogleAds = new GoogleAds(mContext, this);

        bannerContainer = findViewById(R.id.bannerContainer);
        // The banner object is created whatever the preference says, so closead and showad always
        // have one; only loading is gated.
        expnadableBanner = new ExpnadableBanner(bannerContainer, this, sperator);

        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner){
                expnadableBanner.loadBannerAd();

            }

        }


        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);

        phrase_recycler = findViewById(R.id.phrase_recycler);

        DBHelper dbHelper = new DBHelper(ConversationCatActivity.this);
        ArrayList<Categories> categoriesList = prepareData();

        Map<Integer, Integer> favoriteCountMap = new HashMap<>();

        // Covers ids 1 through 20; 20 is the highest id the adapter looks up (row 18 plus 2).
        for (int i = 1; i < 21; i++) {
            int favoriteCount = dbHelper.getFavoriteCount(i);
            int totalPhrases = dbHelper.getCountByCategoryId(i);
            // Integer division truncates: 3 favourites out of 8 phrases gives 300 / 8 = 37, and a
            // category with no phrases shows 0.
            int percentage = (totalPhrases > 0) ? (favoriteCount * 100) / totalPhrases : 0;
            favoriteCountMap.put(i, percentage);
        }

        if (categoriesList.size() > 0) {
            mPhrasesAdapter = new ConversationCateAdapter(ConversationCatActivity.this, favoriteCountMap, categoriesList, ConversationCatActivity.this, this);
            phrase_recycler.setAdapter(mPhrasesAdapter);
        }



    }

    @Override
    public void selectedItem(int position, String cat_name) {


        // Rows from 17 on are sent one higher, so row 17 opens cat_id 18 and id 17 is never opened
        // from this list; earlier rows pass their position unchanged.
        if (position > 16)
            position = position + 1;


        mpos = position;


        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (adCheck % myvalue == 0) {

                mOpenActivity = true;
                mGoogleAds.showInterstitialAds(false);


            } else {
                Intent intent = new Intent(ConversationCatActivity.this, CategoryDetail.class);
                intent.putExtra("cat_id", position);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(ConversationCatActivity.this, CategoryDetail.class);
            intent.putExtra("cat_id", position);
            startActivity(intent);
        }

        // Incremented after every tap, whether or not an ad was shown, so the interval counts all
        // taps.
        adCheck++;


    }


    @Override
    public void onResume() {
        super.onResume();

        Constants.pos = 0;

        // Requests a new interstitial whenever the screen returns without one loaded, so the next
        // gated tap has one ready.
        if (mGoogleAds != null) {
            if (!mGoogleAds.isInterstitialAdLoaded()) {
                mGoogleAds.callInterstitialAds(false);
            }
        }

    }

    /**
     * Pairs cat_name[i] with arabic_name[i]; list order is row order, which selectedItem and the
     * adapter turn into category ids.
     */
    public ArrayList<Categories> prepareData() {

        ArrayList<Categories> categoriesList = new ArrayList<>();
        for (int i = 0; i < cat_name.length; i++) {
            Categories categories = new Categories();
            categories.setCategory_name(cat_name[i]);
            categories.setArabic_name(arabic_name[i]);
            categoriesList.add(categories);

        }
        return categoriesList;
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            Intent intent = new Intent(ConversationCatActivity.this, CategoryDetail.class);
            intent.putExtra("cat_id", mpos);
            startActivity(intent);


        }
    }

    /**
     * Same as adClosed, so a failed ad still opens the tapped category.
     */
    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;

            Intent intent = new Intent(ConversationCatActivity.this, CategoryDetail.class);
            intent.putExtra("cat_id", mpos);
            startActivity(intent);
        }
    }

    @Override
    public void closead() {
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner){
                expnadableBanner.closeBannerAd();
            }

        }
    }

    @Override
    public void showad() {
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner){
                expnadableBanner.loadBannerAd();

            }

        }

    }
}
