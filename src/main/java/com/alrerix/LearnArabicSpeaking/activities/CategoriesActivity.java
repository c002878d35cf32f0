/*
 * Lists the categories read from DBManager in a one-column RecyclerView, and opens
 * CategoryDetailsActivity with the tapped category's name in the "categName" extra. Unless the
 * "removeads" preference is set, it prepares an interstitial through GoogleAds and, when
 * Constants.mbanner is on, an ExpnadableBanner. It also registers itself with the app open
 * manager, which closes and reloads its banner around app open ads. Taps are counted. On even
 * counts the interstitial is shown first: the tapped position is stored and isAdShow is set, and
 * one of adClosed, AdFailed or startActivity opens the category and clears the flag.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.adapter.ContentAdapter;
import com.alrerix.LearnArabicSpeaking.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.listners.InterstitialAdListener;
import com.alrerix.LearnArabicSpeaking.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.modelclasses.CategoriesModel;
import com.alrerix.LearnArabicSpeaking.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.utils.Constants;
import com.alrerix.LearnArabicSpeaking.utils.Global;
import com.alrerix.LearnArabicSpeaking.utils.GoogleMobileAdsConsentManager;

import java.util.ArrayList;

public class CategoriesActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener, BannerCloseListener {
    Context mContext;
    LinearLayout bannerContainer;
    AdView adView;
    public ExpnadableBanner expnadableBanner;
    private ImageView ivBack;
    private RecyclerView categRecycler;
    ContentAdapter categoriesAdapter;
    ArrayList<CategoriesModel> arrayList=new ArrayList<>();
    Intent intent;
    private int position;
    GoogleAds mGoogleAds;
    Boolean prefcheck;
    /**
     * True only between an ad-gated tap and the callback that opens the category; it stops a
     * second callback from opening the category again.
     */
    private boolean isAdShow=false;
    /**
     * Counts taps for the whole life of this screen, including taps made while ads are removed.
     */
    private int count=0;

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        mContext=this;
        initViews();

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);

        // Each activity that registers replaces the previous listener, so this screen's banner is
        // the one toggled until another screen registers.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);

        // Asks for microphone access with request code 5 whenever it has not been granted.
        if (ContextCompat.checkSelfPermission(CategoriesActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CategoriesActivity.this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, 5);}
        View seprater = findViewById(R.id.seprater);

        bannerContainer=findViewById(R.id.bannerContainer);

        mGoogleAds = new GoogleAds(mContext,CategoriesActivity.this);
        // Interstitial setup and banner setup check the same preference separately. When it is
        // set, mGoogleAds exists but holds no interstitial.
        if (!SharedPref.getInstance(CategoriesActivity.this).getBooleanPref("removeads",false)) {
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));

            mGoogleAds.setInterstitialAdListener(CategoriesActivity.this);
        }
        if (!SharedPref.getInstance(CategoriesActivity.this).getBooleanPref("removeads",false)) {
            if(Constants.mbanner) {
                // Created only under these two conditions, so closead and showad repeat the same
                // checks before touching it.
                expnadableBanner = new ExpnadableBanner(bannerContainer, CategoriesActivity.this, seprater);
                expnadableBanner.loadBannerAd();
            }
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Replaces the empty initial list with the database rows. This must happen before
        // setGridAdapter, which hands the list to the adapter.
        arrayList=DBManager.getInstance(mContext).getAllCategories();
        setGridAdapter();
    }

    public void initViews(){
        ivBack=findViewById(R.id.ivBack);
        categRecycler=findViewById(R.id.categ_recycler);
    }

    public void setGridAdapter(){
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,1);
        categRecycler.setHasFixedSize(true);
        categRecycler.setLayoutManager(gridLayoutManager);

        categoriesAdapter=new ContentAdapter(this,arrayList,false);
        categRecycler.setAdapter(categoriesAdapter);
        categoriesAdapter.setClickListener(this);

    }


    // every second click shows an interstitial first; the category opens once it is closed
    @Override
    public void onClick(View view, int position,String opt) {
        // Stored before any ad runs, because the ad callbacks open the category using this field
        // and not the click argument.
        this.position = position;
        count++;
        if (!SharedPref.getInstance(CategoriesActivity.this).getBooleanPref("removeads",false)) {
            // Example: the first tap makes count 1 and opens the category at once. The second tap
            // makes count 2, shows the interstitial, and the category opens only from a callback.
            if (count % 2 == 0) {
                isAdShow = true;
                mGoogleAds.showInterstitialAds(false);
            } else {
                intent = new Intent(mContext, CategoryDetailsActivity.class);
                intent.putExtra("categName", arrayList.get(position).getCategories());
                startActivity(intent);
            }
        }else{
            intent = new Intent(mContext, CategoryDetailsActivity.class);
            intent.putExtra("categName", arrayList.get(position).getCategories());
            startActivity(intent);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!SharedPref.getInstance(CategoriesActivity.this).getBooleanPref("removeads",false)) {
            // Loads a new interstitial on every resume when none is ready, so one is available
            // again after returning from a details screen.
            if (mGoogleAds != null && !mGoogleAds.isInterstitialAdLoaded()) {
                mGoogleAds.callInterstitialAds(false);
            }
        }
    }

    @Override
    public void adClosed() {
        // Only a close that follows an ad-gated tap opens a category; other closes are ignored.
        if(isAdShow) {
            isAdShow = false;
            intent = new Intent(CategoriesActivity.this, CategoryDetailsActivity.class);
            intent.putExtra("categName", arrayList.get(position).getCategories());
            startActivity(intent);
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void AdFailed() {
        // A failed ad still opens the pending category, so the tap is never lost.
        if (isAdShow) {
        isAdShow=false;
        intent = new Intent(CategoriesActivity.this, CategoryDetailsActivity.class);
        intent.putExtra("categName",arrayList.get(position).getCategories());
        startActivity(intent);
        }
    }

    /**
     * A no-argument method separate from Activity.startActivity(Intent). It runs the same guarded
     * pending-open step as adClosed.
     */
    public void startActivity() {
        if (isAdShow) {
            isAdShow=false;
            intent = new Intent(CategoriesActivity.this, CategoryDetailsActivity.class);
            intent.putExtra("categName",arrayList.get(position).getCategories());
            startActivity(intent);
        }
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest =
                    new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    private AdSize getAdSize() {
        Display display = null;
        DisplayMetrics outMetrics = null;
        WindowMetrics windowMetrics = null;
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
        } else {
            display = getWindowManager().getDefaultDisplay();
            outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        float adWidthPixels = bannerContainer.getWidth();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / getResources().getDisplayMetrics().density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void closead() {
        // Runs from the app open manager while its ad is shown, and closes the expandable banner.
        if (!SharedPref.getInstance(CategoriesActivity.this).getBooleanPref("removeads",false)) {
            if(Constants.mbanner) {
                expnadableBanner.closeBannerAd();
            }
        }
    }

    @Override
    public void showad() {
        // Banner restoration reloads a new banner ad rather than making the old one visible again.
        if (!SharedPref.getInstance(CategoriesActivity.this).getBooleanPref("removeads",false)) {
            if(Constants.mbanner) {
                expnadableBanner.loadBannerAd();
            }
        }
    }
}
