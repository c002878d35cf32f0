/*
 * Lets the user speak a phrase in English or Arabic, shows the recognised text and reads it back
 * aloud so spelling can be checked by ear. A mic tap passes a network check and the record-audio
 * permission to startListening, which opens the platform speech recognizer; onActivityResult puts
 * the top match in tvText and passes it to the two-argument speakData, which drives the shared
 * TextToSpeechHelpers instance. The switch sets isArabic, which the recognition and playback paths
 * read to pick a locale. A three-argument speakData instead owns its own TextToSpeech and can fall
 * back to streaming audio, and the banner callbacks hide or reload an expandable banner unless ads
 * were removed.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;
import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.listners.InterstitialAdListener;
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

/**
 * Implements both listener interfaces so the app-open manager can tell this screen when to hide
 * and restore its banner, and so interstitial outcomes can trigger playback.
 */
public class SpellCheckerActivity extends AppCompatActivity implements InterstitialAdListener, BannerCloseListener {
    /**
     * Created only when the removeads preference is false and Constants.mbanner is true; closead
     * and showad check the same two conditions before using it.
     */
    public ExpnadableBanner expnadableBanner;
    AdView adView;
    LinearLayout bannerContainer;
    boolean prefcheck;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private ImageView ivBack, ivMic, ivSpeaker, ivCopy, ivClear, ivPaste;
    private Intent mSpeechRecognizerIntent;

    private Context mContext;
    private Locale mLocale;
    private static final int ML_ASR_CAPTURE_CODE = 22;
    private TextToSpeech textToSpeech;
    /**
     * Text put back into tvText when an interstitial closes or fails to load.
     */
    private String note;
    private TextView tvText;
    private SpeechRecognizer mSpeechRecognizer;
    ArrayList<String> mResult;
    /**
     * Last recognised phrase; adClosed and AdFailed speak this value.
     */
    String result;
    private SwitchButton switchButton;
    /**
     * Matched in onActivityResult to pick out the recognizer's reply from other activity results.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private int countAds = 0;

    private MediaPlayer mMediaPlayer;
    /**
     * adClosed and AdFailed act only while this is true, and they clear it first so one ad outcome
     * triggers playback once.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    /**
     * Starts false, so the screen opens in English mode until the switch is turned on.
     */
    private boolean isArabic = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spell_checker);
        // Must run before any listener is attached below, because the listeners are set on the
        // fields it fills.
        initViews();
        mContext = SpellCheckerActivity.this;

        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(this);

        bannerContainer = findViewById(R.id.bannerContainer);
        View view = findViewById(R.id.seprater);
        // Asks for the microphone when the screen opens; if the user declines, a later mic tap
        // asks again through makeRequest.
        if (ContextCompat.checkSelfPermission(SpellCheckerActivity.this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SpellCheckerActivity.this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    5);
        }
        // Registered before the banner may be created; closead and showad re-check mbanner and
        // removeads before touching the banner.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);
        if (!SharedPref.getInstance(SpellCheckerActivity.this)
                .getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {
                expnadableBanner = new ExpnadableBanner(bannerContainer, this, view);
                expnadableBanner.loadBannerAd();
            }
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpellCheckerActivity.this.onBackPressed();
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvText.setText("");
            }
        });
        ivMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recognition is refused offline with a toast before any permission check is made.
                if (Constants.isNetworkConnected(SpellCheckerActivity.this)) {

                    if (ContextCompat.checkSelfPermission(SpellCheckerActivity.this,
                            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        startListening();
                    } else {
                        makeRequest();
                    }

                } else {
                    Constants.showToast(SpellCheckerActivity.this, "Internet Required");
                }
            }
        });

        ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textToSpeech != null) {
                    if (textToSpeech.isSpeaking()) {
                        textToSpeech.stop();
                    }
                }

                // The spoken text is what tvText shows, recognised or pasted; blank text is not
                // spoken.
                if (tvText.getText().toString().trim().length() > 0) {
                    // Playback uses en-GB for English, while startListening recognises English as
                    // en-US.
                    if (isArabic) {
                        mLocale = new Locale("ar", "SA");
                        speakData(mLocale, tvText.getText().toString());
                    } else {
                        mLocale = new Locale("en", "GB");
                        speakData(mLocale, tvText.getText().toString());
                    }

                } else {
                    Constants.showToast(SpellCheckerActivity.this, "No Text Found");
                }
            }
        });


        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvText.getText().toString().trim().length() > 0) {
                    Constants.copyText(SpellCheckerActivity.this, "text", tvText.getText().toString());
                } else {
                    Constants.showToast(SpellCheckerActivity.this, "Please Speak Something First");
                }

            }
        });

        ivPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvText.setText(""); // To flush out any text that is already there
                // Clipboard text is appended to the now-empty view, so it replaces rather than
                // extends the old text.
                tvText.append(Constants.getClipboardText(SpellCheckerActivity.this));
            }
        });


        // Each toggle clears tvText, so speak and copy only act on text entered after the language
        // change, and the hint is switched to match.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isArabic = true;
                    tvText.setText("");
                    tvText.setHint("قل شيئا للتحقق من الهجاء");
                } else {
                    isArabic = false;
                    tvText.setText("");
                    tvText.setHint("Say Something To Check Spellings");
                }
            }
        });


    }

    /**
     * Looks up every view that the click listeners and recognition results use; onCreate calls it
     * right after setContentView.
     */
    public void initViews() {

        ivBack = findViewById(R.id.ivBack);
        ivClear = findViewById(R.id.iv_clear);
        ivCopy = findViewById(R.id.iv_copy);
        ivPaste = findViewById(R.id.iv_paste);
        ivMic = findViewById(R.id.iv_mic);
        ivSpeaker = findViewById(R.id.iv_speaker);
        tvText = findViewById(R.id.tv_text);
        switchButton = findViewById(R.id.switchButton);

    }


    /**
     * Speaks with this activity's own TextToSpeech, not the shared helper. The first call only
     * creates the engine; onInit then calls back here with the same arguments, and this second
     * pass sets the language. When setLanguage reports missing data or an unsupported language,
     * the sentence is streamed through getAudio with languageCode instead, which needs a network
     * connection.
     */
    private void speakData(Locale locale, String languageCode, String sentence) {
        if (textToSpeech == null) {
            initializeTts(locale, languageCode, sentence);
        } else {
            int result = textToSpeech.setLanguage(locale);
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                if (!textToSpeech.isSpeaking()) {
                    ttsGreater21(sentence);
                } else {
                    // The utterance in progress is stopped first so the new sentence starts at
                    // once.
                    textToSpeech.stop();


                    ttsGreater21(sentence);
                }
            } else {
                // Language not available on the device: fall back to online audio
                if (Constants.isNetworkConnected(this)) {
                    getAudio(sentence, languageCode);
                } else {
                    Toast.makeText(this, "Internet Required", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }


    /**
     * Engine creation is asynchronous, so speech only starts from onInit. On failure textToSpeech
     * is reset to null, so the next speakData call tries to build a new engine.
     */
    private void initializeTts(final Locale locale, final String languageCode, final String sentence) {

        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {
                    // A null locale lets the engine be created without speaking anything.
                    if (locale != null) {
                        speakData(locale, languageCode, sentence);
                    }
                } else {
                    textToSpeech = null;
                    Constants.showToast(SpellCheckerActivity.this, getString(R.string.tts_error));
                }
            }
        });
    }

    /**
     * Speaks through the older speak signature, which takes the utterance id in a HashMap instead
     * of a separate argument; 0.7f sets the rate to 70 percent of normal.
     */
    private void ttsUnder20(String text) {
        if (textToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    private void ttsGreater21(String text) {
        if (textToSpeech != null) {
            // The id comes from the activity's hashCode, so every utterance from one screen
            // instance carries the same id.
            String utteranceId = this.hashCode() + "";
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Fills the URL template in Constants.oProvider and plays the result with a MediaPlayer. For
     * example, languageCode "GB" and sentence "good day" encode to "good+day", and those two
     * values replace the language and text placeholders.
     */
    private void getAudio(String sentence, String languageCode) {

        try {

            // The template is read once through FileIOUtils and cached in the static field for
            // later calls.
            if (Constants.oProvider.equals("")) {
                Constants.oProvider = FileIOUtils.getOData(this);
            }


            String url_provider = Constants.oProvider;
            Log.e("url_provider", url_provider);
            // URLEncoder turns spaces into '+' and encodes non-ASCII characters as percent-escaped
            // UTF-8 bytes.
            sentence = URLEncoder.encode(sentence, "UTF-8");
            // "**" is the language placeholder, "##" the text placeholder
            String url = url_provider.replace("**", languageCode).replace("##", sentence);
            Log.e("url", url);
            Log.e("lang", languageCode);

            // A new player is built on each call; mMediaPlayer then refers to the latest one, and
            // that is the player stopSpeech pauses.
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mMediaPlayer.setDataSource(url);

            } catch (Exception e) {
            }
            // prepareAsync returns at once; playback begins only when onPrepared runs.
            mMediaPlayer.prepareAsync();

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mMediaPlayer.start();
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaplayer, int errorcode, int extra) {
                    Constants.showToast(SpellCheckerActivity.this, getString(R.string.coming_soon));
                    // Returning true marks the error as handled, so the completion listener is not
                    // called for it.
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Frees the player when playback ends; mMediaPlayer still refers to this
                    // released object afterwards.
                    mediaPlayer.release();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            Constants.showToast(this, getString(R.string.coming_soon));
        } catch (Exception e) {
            e.printStackTrace();
            Constants.showToast(this, getString(R.string.coming_soon));
        }
    }

    /**
     * Stops any playback before the mic opens, then picks ar-SA or en-US for recognition. API 22
     * and below have no runtime permissions and go through startVoiceInput, which re-checks the
     * network; newer versions check RECORD_AUDIO first and ask for it if missing.
     */
    private void startListening() {

        stopSpeech();
        if (isArabic) {
            mLocale = new Locale("ar", "SA");
        } else {
            mLocale = new Locale("en", "US");
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            startVoiceInput(mLocale);
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                Log.i("permission", "Permission to record denied");
                makeRequest();

            } else {
                promptSpeechInput(mLocale);
            }
        }
    }

    /**
     * Needs mSpeechRecognizerIntent and mSpeechRecognizer to be set already; only the language
     * extra is replaced before listening starts.
     */
    private void ListenAudio(Locale locale) {


        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toString());
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
        } else {
            Toast.makeText(this, "Error Occurred. Please try Again!", Toast.LENGTH_SHORT).show();
        }
    }

    private void startVoiceInput(Locale locale) {
        stopSpeech();
        if (Constants.isNetworkConnected(this)) {
            promptSpeechInput(locale);
        } else {
            Toast.makeText(this, "Please connect internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * locale.toString() gives forms such as "ar_SA" or "en_US" for the language extra. The mic is
     * made unclickable while the recognizer activity is open; onActivityResult makes it clickable
     * again whatever the result code.
     */
    private void promptSpeechInput(Locale locale) {
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toString());
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(mSpeechRecognizerIntent, REQ_CODE_SPEECH_INPUT);
            ivMic.setClickable(false);
        } catch (ActivityNotFoundException a) {
            // No activity handles ACTION_RECOGNIZE_SPEECH on this device, so the mic stays usable
            // and the user is told recognition is not supported.
            ivMic.setClickable(true);
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Below API 23 permissions are granted at install, so nothing is asked there; otherwise the
     * request uses code 1.
     */
    protected void makeRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        1);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                ivMic.setClickable(true);
                // A cancelled recognition or missing data leaves tvText unchanged.
                if (resultCode == RESULT_OK && null != data) {
                    mResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (mResult != null) {
                        // The recognizer lists candidates best first, and only the top one is
                        // used.
                        result = mResult.get(0);
                        if (result.equals("")) {
                            Toast.makeText(mContext, "Enter Text", Toast.LENGTH_SHORT).show();
                        } else {
                            // The recognised phrase is shown, then spoken at once through the
                            // shared helper in the locale the switch selects.
                            tvText.setText(result);
                            if (isArabic) {
                                mLocale = new Locale("ar", "SA");
                                speakData(mLocale, result);
                            } else {
                                mLocale = new Locale("en", "GB");
                                speakData(mLocale, result);
                            }
                        }
                    }
                }

                break;
            }
            default: {

            }
        }
    }

    /**
     * Stops only this activity's own engine and player; speech from the shared helper is stopped
     * in onBackPressed and the two-argument speakData. The player is paused, not released.
     */
    public void stopSpeech() {
        try {
            if (textToSpeech != null) {
                if (textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                }

            }
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores note and speaks result through the three-argument speakData, passing "SA" or "GB"
     * as the language code for the online fallback.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            tvText.setText(note);
            if (isArabic) {
                mLocale = new Locale("ar", "SA");
                speakData(mLocale, "SA", result);
            } else {
                mLocale = new Locale("en", "GB");
                speakData(mLocale, "GB", result);
            }
        }
    }

    /**
     * Does the same as adClosed, so playback follows whether or not the interstitial was shown.
     */
    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            tvText.setText(note);
            if (isArabic) {
                mLocale = new Locale("ar", "SA");
                speakData(mLocale, "SA", result);
            } else {
                mLocale = new Locale("en", "GB");
                speakData(mLocale, "GB", result);
            }
        }
    }

    /**
     * Stops the shared helper before leaving, then after super.onBackPressed destroys the
     * recognizer if one exists and stops this activity's own engine and player.
     */
    @Override
    public void onBackPressed() {
        TextToSpeechHelpers.getInstance().stopSpeech();
        super.onBackPressed();
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        stopSpeech();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Initialises the shared helper and speaks once it reports success. Initialisation errors
     * passed to the callback are ignored, while an exception thrown when starting initialisation
     * is shown as a long toast.
     */
    private void initializeTts(final Locale locale, final String SpeakingSentence) {
        try {
            TextToSpeechHelpers.getInstance().initializeTts(new TextToSpeechHelpers.iTtsListener() {
                @Override
                public void onInitialized() {
                    // A null sentence means initialise only, without speaking.
                    if (SpeakingSentence != null) {
                        speakData(locale, SpeakingSentence);
                    }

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
     * Any helper speech in progress is stopped first, so a new phrase replaces the old one. When
     * the helper is not yet initialised, speech happens later from initializeTts's callback;
     * otherwise the locale and speed are set and the sentence is spoken at once.
     */
    private void speakData(Locale locale, final String SpeakingSentence) {
        TextToSpeechHelpers.getInstance().stopSpeech();
        if (!TextToSpeechHelpers.getInstance().isTtsInitialized()) {
            try {
                initializeTts(locale, SpeakingSentence);

            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            TextToSpeechHelpers.getInstance().setLocale(locale, true, false);
            TextToSpeechHelpers.getInstance().setSpeechSpeed(1);
            TextToSpeechHelpers.getInstance().speakData(SpeakingSentence);
        }

    }

    /**
     * Returns true only on API 23 and above when RECORD_AUDIO is already granted. On those
     * versions it otherwise asks with request code 1122 and returns false; below API 23 it returns
     * false without asking.
     */
    private boolean permissionMethod() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(SpellCheckerActivity.this,
                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1122);
            }
        }
        return false;
    }

    /**
     * Builds an adaptive banner; the "collapsible" extra set to "bottom" asks AdMob for a
     * collapsible banner anchored at the bottom. The view is added to bannerContainer and loaded
     * only when the consent manager allows ad requests.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        // Start loading the ad in the background.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    /**
     * Converts the available width from pixels to dp for the adaptive size. On API 30 and above it
     * uses the container width, or the window bounds if the container has not been laid out yet;
     * older versions always use the display width. For example, 1080 px at density 2.75 gives 392
     * dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;
        Rect drawBound = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            drawBound = windowMetrics.getBounds();
        }

        float adWidthPixels = bannerContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (adWidthPixels == 0) {
                adWidthPixels = drawBound.width();
            }
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // The cast drops any fraction, so the width is rounded down to whole dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void closead() {
        // Uses the same two conditions that decided in onCreate whether the banner was created.
        if (Constants.mbanner) {
            if (!SharedPref.getInstance(SpellCheckerActivity.this).getBooleanPref("removeads", false)) {
                expnadableBanner.closeBannerAd();
            }
        }
    }

    @Override
    public void showad() {
        if (Constants.mbanner) {
            if (!SharedPref.getInstance(SpellCheckerActivity.this).getBooleanPref("removeads", false)) {
                // The banner is reloaded, not just shown again.
                expnadableBanner.loadBannerAd();
            }
        }
    }
}
