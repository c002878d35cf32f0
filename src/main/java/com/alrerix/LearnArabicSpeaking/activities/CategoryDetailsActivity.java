/*
 * Shows the word list of one category, named by the "categName" intent extra, and reads words
 * aloud on request. onCreate loads the rows from DBManager into arrayList, and setAdapter hands
 * that list to ContentDetailsAdapter. The adapter reports taps back through onClick, whose command
 * string picks English or Arabic speech through speakData. Speech goes through the shared
 * TextToSpeechHelpers instance, which is set up on the first request and then reused. The activity
 * also registers with the app-open manager as a BannerCloseListener, so closead and showad hide
 * and reload the expandable banner, but only while the "removeads" preference is false and
 * Constants.mbanner is set.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.adapter.ContentDetailsAdapter;
import com.alrerix.LearnArabicSpeaking.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.modelclasses.CategoriesModel;
import com.alrerix.LearnArabicSpeaking.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.utils.Constants;
import com.alrerix.LearnArabicSpeaking.utils.FileIOUtils;
import com.alrerix.LearnArabicSpeaking.utils.Global;
import com.alrerix.LearnArabicSpeaking.utils.GoogleMobileAdsConsentManager;
import com.alrerix.LearnArabicSpeaking.utils.TextToSpeechHelpers;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CategoryDetailsActivity extends AppCompatActivity implements ItemClickListner, BannerCloseListener {



    private RecyclerView recyclerView;
    /**
     * Starts empty and is replaced in onCreate by the database rows; onClick indexes it with
     * adapter positions, so it must be the same list the adapter was given.
     */
    ArrayList<CategoriesModel> arrayList = new ArrayList<>();
    ContentDetailsAdapter categoriesDetailsAdapter;

    private TextView tvtitle;
    private ImageView ivBack;
    /**
     * Holds the player built by getAudio; it is released when playback completes.
     */
    private MediaPlayer mMediaPlayer;

    AdView adView;

    LinearLayout bannerContainer;
    public ExpnadableBanner expnadableBanner;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    private TextToSpeech textToSpeech;


    boolean prefcheck;
    Context mContext;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        mContext = this;

        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(this);

        initViews();

        // Registers this activity so the app-open manager can call closead and showad on it.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);


        if(ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED){
            // Asks for microphone access on entry when it is not already granted; 5 is the request
            // code that comes back with the result.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.RECORD_AUDIO},
                    5);
        }

        bannerContainer = findViewById(R.id.bannerContainer);
        View sperator = findViewById(R.id.seprater);


        //Load Banner
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            // A banner needs both the preference and Constants.mbanner to allow it; otherwise
            // expnadableBanner stays null, and closead and showad repeat the same two checks
            // before touching it.
            if (Constants.mbanner){
                expnadableBanner = new ExpnadableBanner(bannerContainer, CategoryDetailsActivity.this, sperator);
                expnadableBanner.loadBannerAd();
            }

        }

        intent = getIntent();
        String categName = intent.getStringExtra("categName");

        tvtitle.setText(categName);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The title and the database query both use the same category name taken from the extra.
        arrayList = DBManager.getInstance(mContext).getCategoryDetails(categName);

        // Must run after arrayList is replaced, since setAdapter passes the current arrayList to
        // the adapter and onClick reads from it.
        setAdapter();

    }


    public void initViews() {
        tvtitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.ivBack);
        recyclerView = findViewById(R.id.my_recycler);
    }


    public void setAdapter()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip a
        // full relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        categoriesDetailsAdapter = new ContentDetailsAdapter(this,arrayList,false);
        recyclerView.setAdapter(categoriesDetailsAdapter);
        categoriesDetailsAdapter.setClickListener(this);

    }

    @Override
    public void onClick(View view, int position, String command) {

        // The adapter's command string picks the voice: "EnglishSpeaker" speaks getEnglish_ord in
        // British English, "ArabicSpeaker" speaks getArabic_word in Saudi Arabic, and
        // "UrduSpeaker" or any other command does nothing.
        switch (command) {
            case "UrduSpeaker":
                break;
            // Check English Icon Play
            case "EnglishSpeaker":
                Locale locale = new Locale("en", "GB");
                speakData(locale, arrayList.get(position).getEnglish_ord());
                break;
            // Check Arabic Word Speaker
            case "ArabicSpeaker":
                Locale locArb = new Locale("ar", "SA");
                speakData(locArb, arrayList.get(position).getArabic_word());
                break;


        }
    }


    /**
     * Speaks through the older API that takes the utterance id in a parameter map; QUEUE_FLUSH
     * drops anything still queued, and rate 0.7 speaks slower than normal. Nothing happens while
     * textToSpeech is null.
     */
    private void ttsUnder20(String text) {
        if (textToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @SuppressWarnings("deprecation")
    @RequiresApi(21)
    private void ttsGreater21(String text) {
        if (textToSpeech != null) {
            // The activity's hash code serves as the utterance id, so every utterance from this
            // screen shares one id.
            String utteranceId = this.hashCode() + "";
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }


    /**
     * Plays the text as audio from a remote URL built from a template. The template is read
     * through FileIOUtils.getOData while Constants.oProvider is empty and then reused from there;
     * "**" is replaced by lang and "##" by the URL-encoded text, so "good morning" is inserted as
     * "good+morning". Any failure shows the coming_soon toast.
     */
    private void getAudio(String text, String lang) {
        try {
            if (Constants.oProvider.equals("")) {
                Constants.oProvider = FileIOUtils.getOData(this);
            }
            String url_provider = Constants.oProvider;
            Log.e("url_provider", url_provider);
            text = URLEncoder.encode(text, "UTF-8");
            String url = url_provider.replace("**", lang).replace("##", text);
            Log.e("url", url);
            Log.e("lang", lang);

            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mMediaPlayer.setDataSource(url);
            } catch (Exception e) {
            }
            // Preparation runs in the background; playback starts only in the onPrepared callback
            // below.
            mMediaPlayer.prepareAsync();

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    Constants.showToast(CategoryDetailsActivity.this, CategoryDetailsActivity.this.getString(R.string.coming_soon));
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } catch (
                IOException e) {
            e.printStackTrace();
            Constants.showToast(CategoryDetailsActivity.this, CategoryDetailsActivity.this.getString(R.string.coming_soon));
        } catch (Exception t) {
            t.printStackTrace();
            Constants.showToast(CategoryDetailsActivity.this, CategoryDetailsActivity.this.getString(R.string.coming_soon));
        }

    }

    /**
     * Stops playback and speech as the screen closes, including the shared TextToSpeechHelpers
     * instance, so a word does not keep sounding after leaving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer.stop();
            mMediaPlayer = null;
        }

        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking())
                textToSpeech.stop();
            else
                textToSpeech.stop();
        }

        TextToSpeechHelpers.getInstance().stopSpeech();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts the shared engine and, once it reports it is ready, calls speakData again with the
     * same locale and sentence, so the first tap is spoken after set-up rather than lost. A null
     * sentence only initialises the engine. An exception while starting is shown as a long toast.
     */
    private void initializeTts(final Locale language, final String sentence) {
        try {
            TextToSpeechHelpers.getInstance().initializeTts(new TextToSpeechHelpers.iTtsListener() {
                @Override
                public void onInitialized() {
                    if (sentence != null)
                        speakData(language, sentence);
                }

                @Override
                public void onInitializationError() {

                }
            });
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stops whatever is being spoken first, so a new tap cuts off the previous word. If the engine
     * is not ready it defers to initializeTts; otherwise it sets the locale and normal speed (1)
     * on every call, because the English and Arabic buttons share one engine.
     */
    private void speakData(Locale language, String sentence) {
        TextToSpeechHelpers.getInstance().stopSpeech();
        if (!TextToSpeechHelpers.getInstance().isTtsInitialized()) {
            try {
                initializeTts(language, sentence);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            TextToSpeechHelpers.getInstance().setLocale(language, true, false);
            TextToSpeechHelpers.getInstance().setSpeechSpeed(1);
            TextToSpeechHelpers.getInstance().speakData(sentence);
        }
    }

    /**
     * Builds an adaptive AdMob banner sized by getAdSize and asks for the collapsible form,
     * anchored at the bottom, through the AdMobAdapter network extras. The view is added to the
     * container and loaded only when the consent manager allows ad requests.
     */
    private void loadBannerAd() {


        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();


        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        // Step 5 - Start loading the ad in the background.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }

    }

    /**
     * Works out the banner width in dp. On API 30 and later it uses the container's laid-out
     * width, or the window bounds while the container still has width 0; on older versions it
     * always uses the display width. Pixels are divided by density and truncated: 1080 px at
     * density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        float widthPixels = bannerContainer.getWidth();
        float adWidthPixels = 0;
        // If the ad hasn't been laid out, default to the full screen width
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
                adWidthPixels = bounds.width();
            } else {
                adWidthPixels = widthPixels;
            }
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Closes the banner under the same two checks that onCreate used to decide whether
     * expnadableBanner was created.
     */
    @Override
    public void closead() {
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner){
                expnadableBanner.closeBannerAd();
            }

        }
    }

    /**
     * Reloads the banner under the same two checks as closead.
     */
    @Override
    public void showad() {
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner){
                expnadableBanner.loadBannerAd();

            }

        }

    }


}
