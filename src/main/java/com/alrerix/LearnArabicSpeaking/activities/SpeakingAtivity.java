/*
 * Lists speaking categories from DBManager in a single-column grid and, on a tap, opens
 * SpeakingDetailsActivity with the category name and a 1-based position. Unless the "removeads"
 * preference is set, every myvalue-th tap (from the "madcount" preference, default 3) shows an
 * interstitial instead, and navigation waits until adClosed or AdFailed calls the no-argument
 * startActivity(). The activity also registers with the app open manager as a BannerCloseListener,
 * so the expandable banner can be closed and reloaded through closead and showad.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.adapter.BasicConvAdapter;
import com.alrerix.LearnArabicSpeaking.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.listners.InterstitialAdListener;
import com.alrerix.LearnArabicSpeaking.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.modelclasses.BasicConvModel;
import com.alrerix.LearnArabicSpeaking.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.utils.Constants;
import com.alrerix.LearnArabicSpeaking.utils.Global;
import com.alrerix.LearnArabicSpeaking.utils.GoogleMobileAdsConsentManager;

import java.util.ArrayList;

public class SpeakingAtivity extends AppCompatActivity implements ItemClickListner,InterstitialAdListener, BannerCloseListener {

    private ImageView ivBack;
    private RecyclerView categRecycler;
    Intent intent;
    Context mContext;
    /**
     * Marks a navigation held back by an interstitial; startActivity() clears it, so only the
     * first ad callback after a tap opens the details screen.
     */
    private boolean isAdShow = false;
    private int count = 0;
    /**
     * Saved so the deferred navigation after an ad knows which item was tapped.
     */
    private int position;
    ArrayList<BasicConvModel> arrayList = new ArrayList<>();
    BasicConvAdapter basicConvAdapter;
    LinearLayout bannerContainer;
    AdView adView;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    GoogleAds mGoogleAds;
    /**
     * Starts at 1 and goes up after every tap; with myvalue 3, the first tap (adCheck 1) navigates
     * at once and the third tap (adCheck 3) shows the ad.
     */
    int adCheck=1;
    boolean prefcheck;
    public ExpnadableBanner expnadableBanner;
    int myvalue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking_ativity);

        mContext = this;
        // The preference must hold a positive integer string: a non-number throws here, and 0
        // would make adCheck % myvalue divide by zero.
        myvalue = Integer.parseInt(SharedPref.getInstance(this).getStringPref("madcount","3"));
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        initViews();
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);
        bannerContainer = findViewById(R.id.bannerContainer);
        View separator = findViewById(R.id.seprater);
        mGoogleAds = new GoogleAds(mContext,this);
        // mGoogleAds is created either way, but the interstitial is only set up and listened to
        // when ads are enabled.
        if(!SharedPref.getInstance(this).getBooleanPref("removeads",false)) {
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }
        if(!SharedPref.getInstance(this).getBooleanPref("removeads",false)) {
            // expnadableBanner is created only under both conditions, which is why closead and
            // showad check the same two conditions before using it.
            if (Constants.mbanner) {
                expnadableBanner = new ExpnadableBanner(bannerContainer, this,separator);
                expnadableBanner.loadBannerAd();
            }
        }


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        DBManager.getInstance(mContext).deleteNullFields();
      arrayList= DBManager.getInstance(mContext).getAllSpeakingCategories();
        setGridAdapter();
    }

    public void initViews(){
      ivBack = findViewById(R.id.ivBack);
      categRecycler =findViewById(R.id.categ_recycler);
    }

    public void setGridAdapter(){

        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(SpeakingAtivity.this,1);
        categRecycler.setHasFixedSize(true);
        categRecycler.setLayoutManager(layoutManager);
        basicConvAdapter = new BasicConvAdapter(SpeakingAtivity.this,arrayList,false);
        categRecycler.setAdapter(basicConvAdapter);
        basicConvAdapter.setClickListener(this);

    }

    @Override
    public void onClick(View view, int position,String name) {
        this.position = position;
        count = count +1;
        if (!SharedPref.getInstance(this).getBooleanPref("removeads",false)) {
            // Only here does a tap become an ad instead of navigation; the listener later calls
            // adClosed or AdFailed to finish it.
            if (adCheck%myvalue==0) {
                isAdShow = true;
                mGoogleAds.showInterstitialAds(false);

            } else {
                intent = new Intent(SpeakingAtivity.this, SpeakingDetailsActivity.class);
                intent.putExtra("categName", arrayList.get(position).getCategory());
                // The position is sent 1-based, so the first category is sent as 1.
                intent.putExtra("position",position+1);
                startActivity(intent);
            }
        }else {
            intent = new Intent(SpeakingAtivity.this, SpeakingDetailsActivity.class);
            intent.putExtra("categName", arrayList.get(position).getCategory());
            intent.putExtra("position",position+1);
            startActivity(intent);


        }
        // The counter advances on every tap, including when ads are removed.
        adCheck++;

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!SharedPref.getInstance(this).getBooleanPref("removeads",false)) {
            if (mGoogleAds != null) {
                // Requests a fresh interstitial on each resume if none is loaded, so one is ready
                // for the next myvalue-th tap.
                if (!mGoogleAds.isInterstitialAdLoaded())
                    mGoogleAds.callInterstitialAds(false);
            }
        }
    }


    /**
     * This no-argument overload is separate from startActivity(Intent); it navigates only when an
     * ad was shown for the pending tap.
     */
    public void startActivity(){
        if (isAdShow){
            isAdShow = false;
            intent = new Intent(SpeakingAtivity.this, SpeakingDetailsActivity.class);
            intent.putExtra("categName", arrayList.get(position).getCategory());
            intent.putExtra("position",position+1);
            startActivity(intent);
        }
    }

    @Override
    public void adClosed() {
        startActivity();
    }

    @Override
    public void AdFailed() {
        startActivity();
    }


    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // The "collapsible" extra set to "bottom" asks AdMob for a collapsible banner anchored at
        // the bottom.
        extras.putString("collapsible", "bottom");
        // When the consent manager disallows requests, the AdView is neither added to the
        // container nor loaded.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    private AdSize getAdSize() {
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // The container width is 0 before layout; on API 30 and above the window bounds width is
        // used then, while older versions always take the display width.
        float adWidthPixels = bannerContainer.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // Converts pixels to dp for the adaptive size; for example 1080 px at density 2.75 gives
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    @Override
    public void closead() {
        if(!SharedPref.getInstance(this).getBooleanPref("removeads",false)) {
            if (Constants.mbanner) {
                expnadableBanner.closeBannerAd();
            }
        }
    }

    @Override
    public void showad() {
        if(!SharedPref.getInstance(this).getBooleanPref("removeads",false)) {
            if (Constants.mbanner) {
                expnadableBanner.loadBannerAd();
            }
        }
    }


    /**
     * Nothing is done on load; navigation depends only on the close and failure callbacks.
     */
    @Override
    public void adLoaded() {

    }
}
