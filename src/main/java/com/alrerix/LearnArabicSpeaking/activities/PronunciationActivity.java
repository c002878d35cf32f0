/*
 * Gives a text-to-speech practice screen where the user types English or Arabic text and hears it
 * spoken, with paste, copy, share and SMS actions and a banner ad. onCreate binds the views,
 * builds the inner MyKeyboard and wires the listeners. The switch sets isArabic, which decides
 * whether the system soft keyboard or the in-layout KeyboardView takes input and which locale
 * speakData hands to the shared TextToSpeechHelpers instance. Keys from the KeyboardView edit
 * txtSpeechInput directly at its cursor. A separate engine made by TTS() is stopped on back and
 * shut down in onDestroy, and the banner is closed or reloaded through callbacks from the app-open
 * manager.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * Listens for interstitial results and banner close/show requests; the banner callbacks act only
 * when ads are not removed and Constants.mbanner is set.
 */
public class PronunciationActivity extends AppCompatActivity implements InterstitialAdListener, BannerCloseListener {

    /**
     * Request code that onActivityResult matches before it reads the language-selection extras.
     */
    private static final int commingfromSelectLang = 25;
    /**
     * Created with new in onCreate; this activity calls its onCreateInputView itself, and the
     * KeyboardView delivers key presses to it.
     */
    public MyKeyboard myKeyboard;
    private Dialog share_dialog;
    /**
     * Layout currently shown on keyboardview, replaced whenever a layout key is pressed or
     * onCreateInputView runs.
     */
    Keyboard keyboard;
    /**
     * Root view of the window, whose window token onEditDisable uses when the switch is turned on.
     */
    public View view;

    /**
     * Read from SharedPref by iniatdefaultlangues; their defaults depend on isArabic at the time
     * of that call.
     */
    private String fromlangcode, formcountrycode;
    /**
     * String form of the saved locale, set by iniatlocale.
     */
    private String fromlocal;

    private ImageView ivBack, ivClear, ivCopy, ivPaste, ivShare, ivMessage;
    private EditText txtSpeechInput;
    private CardView cardSpeaker;
    private Context mContext;
    private TextToSpeech textToSpeech;
    /**
     * Set once at the end of onCreate from the current time.
     */
    private String currentDate;
    /**
     * Player for audio streamed by getAudio; stopMediaplayer releases it and sets it back to null.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Separate from textToSpeech; stopSpeech, ttsUnder20 and ttsGreater21 all check it for null
     * before use.
     */
    private TextToSpeech mTextToSpeech;
    private KeyboardView keyboardview;
    private SwitchButton switchButton;
    /**
     * Set from the selection result; onResume reloads the languages when it equals "yes" ignoring
     * case and then clears it. It starts empty so the first onResume compares against a real
     * string.
     */
    private String commingfrom = "";
    /**
     * Read from the result extra "return", with true as the default.
     */
    boolean isReturnFromLeft = true;
    boolean prefcheck;
    /**
     * Cleared by adClosed and AdFailed, which also reset saveBtnFlag from 1 to 0.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    private int saveBtnFlag = 0;
    /**
     * Chooses layout keyboard versus soft keyboard, hint and alignment, and speaking locale ar-SA
     * versus en-GB; starts false, so the screen opens in English mode.
     */
    private boolean isArabic = false;
    private LinearLayout linearNativeAds;

    /**
     * Handles keys from the in-layout KeyboardView and writes them straight into txtSpeechInput,
     * using the outer activity's keyboard, keyboardview and edit text fields.
     */
    public class MyKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

        Context ctx;

        public MyKeyboard(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public View onCreateInputView() {

            // Uses the outer mContext, so it must run after onCreate sets it; it loads the main
            // layout on each call, so reopening the keyboard returns to the letter layout.
            keyboard = new Keyboard(mContext, R.xml.keyboard);
            keyboardview.setKeyboard(keyboard);
            keyboardview.setOnKeyboardActionListener(this);

            // Returns the activity's existing view instead of inflating a new one.
            return keyboardview;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // A code that the switch below does not handle is inserted at the cursor as a character.
            char code = (char) primaryCode;

            Editable editable = txtSpeechInput.getText();
            int start = txtSpeechInput.getSelectionStart();
            // Delete is applied before the switch: with the cursor at 5 it removes the character
            // between index 4 and 5; with the cursor at 0 nothing is removed.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && start > 0)
                    editable.delete(start - 1, start);
            }

            // Special keys switch between the letter and number layouts
            switch (primaryCode) {
                // Delete was already applied above and cancel does nothing; both break so their
                // codes are not inserted as characters.
                case Keyboard.KEYCODE_DELETE:
                    break;
                case Keyboard.KEYCODE_CANCEL:
                    break;
                // Appends the newline at the end of the text, not at the cursor.
                case 26:
                    editable.append("\n");
                    break;
                // Each layout swap builds a fresh Keyboard from XML and reattaches this listener
                // to the view.
                case 6:
                    keyboard = new Keyboard(PronunciationActivity.this, R.xml.arabic_numbers);
                    keyboardview.setKeyboard(keyboard);
                    keyboardview.setOnKeyboardActionListener(this);
                    break;
                case 16:
                    keyboard = new Keyboard(PronunciationActivity.this, R.xml.keyboard);
                    keyboardview.setKeyboard(keyboard);
                    keyboardview.setOnKeyboardActionListener(this);
                    break;
                case -1234:
                    keyboard = new Keyboard(PronunciationActivity.this, R.xml.english_number);
                    keyboardview.setKeyboard(keyboard);
                    keyboardview.setOnKeyboardActionListener(this);
                    break;
                default:
                    // The code is cast to a char and inserted at the cursor, so 97 inserts "a";
                    // requireNonNull throws if the EditText has no Editable.
                    Objects.requireNonNull(editable).insert(start, Character.toString(code));
                    break;


            }

        }

        /**
         * The remaining callbacks are required by the listener interface and do nothing; input
         * arrives only through onKey.
         */
        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeUp() {

        }
    }

    /**
     * Checked by loadBannerAd so that an ad is requested only when consent allows it.
     */
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    AdView adView;
    LinearLayout bannerContainer;
    /**
     * Created in onCreate only when ads are not removed and Constants.mbanner is true; closead and
     * showad test the same conditions before using it.
     */
    public ExpnadableBanner expnadableBanner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pronunciation);
        mContext = this;

        view = findViewById(android.R.id.content).getRootView();

        // Must be fetched before any banner load that asks canRequestAds.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);


        // initViews has to run before anything below that touches the views, including every
        // listener.
        initViews();
        // Asks for microphone permission at start when it is not yet granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, 5);
        }

        // Separator view handed to ExpnadableBanner together with the container.
        View v = findViewById(R.id.seprater);


        // Registers this screen so the app-open manager can call closead and showad.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);


        bannerContainer = findViewById(R.id.bannerContainer);
        boolean removeads = SharedPref.getInstance(this).getBooleanPref("removeads", false);

        if (!removeads && Constants.mbanner) {
            expnadableBanner = new ExpnadableBanner(bannerContainer, this, v);
            expnadableBanner.loadBannerAd();
        }

        // Built after initViews so its callbacks can reach keyboardview and txtSpeechInput.
        myKeyboard = new MyKeyboard(this);


        // isArabic is still false here, so the en/GB defaults apply unless values are already
        // saved.
        iniatdefaultlangues();
        TTS();


        // Each tap reapplies the current mode: Arabic hides the soft keyboard and shows the layout
        // keyboard, English allows the soft keyboard and hides the layout one.
        txtSpeechInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isArabic){
                    onEditDisable(mContext, v);
                    myKeyboard.onCreateInputView();
                    keyboardview.setVisibility(View.VISIBLE);
                }
                else{
                    onEditEnable();
                    keyboardview.setVisibility(View.GONE);
                    txtSpeechInput.setLongClickable(true);
                }
            }
        });

        // TextToSpeach


        cardSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a toast; otherwise the locale follows isArabic, ar-SA or
                // en-GB, and speakData passes it to the shared helper.
                String SpeakingSentence = txtSpeechInput.getText().toString();
                if (!SpeakingSentence.equals("")) {
                    if (isArabic){
                        Locale local = new Locale("ar", "SA");
                        speakData(local, SpeakingSentence);
                    }
                    else{
                        Locale local = new Locale("en", "GB");
                        speakData(local, SpeakingSentence);
                    }
                }else {
                    Constants.showToast(mContext,"Please type something to Speak");
                }
            }
        });


        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtSpeechInput.setText("");
            }
        });


        // Toggling either way clears the text, so text typed for one language is dropped on a
        // switch.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    isArabic = true;
                    txtSpeechInput.setText("");
                    // Arabic-mode hint, right-aligned text, and the layout keyboard in place of
                    // the soft keyboard.
                    txtSpeechInput.setHint("\u0627\u0643\u062a\u0628 \u0646\u0635 \u0647\u0646\u0627 ....");
                    txtSpeechInput.setGravity(Gravity.TOP|Gravity.RIGHT);
                    // Passes the root view because the switch itself is not the edit text; any
                    // view in the window gives the same token.
                    onEditDisable(mContext, view);
                    myKeyboard.onCreateInputView();
                    keyboardview.setVisibility(View.VISIBLE);

                }
                else{
                    isArabic = false;
                    txtSpeechInput.setText("");
                    txtSpeechInput.setHint("Write Text Here....");
                    // English mode restores left alignment and lets the soft keyboard show on
                    // focus again.
                    txtSpeechInput.setGravity(Gravity.TOP|Gravity.LEFT);
                    onEditEnable();
                    keyboardview.setVisibility(View.GONE);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Formats the current day as day, short month name and year in the device locale.
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        currentDate = dateFormat.format(date);
    }

    public void initViews() {
        ivBack = findViewById(R.id.ivBack);
        switchButton = findViewById(R.id.switchButton);
        txtSpeechInput = findViewById(R.id.txtSpeechInput);
        ivClear = findViewById(R.id.iv_clear);
        ivCopy = findViewById(R.id.iv_copy);
        ivPaste = findViewById(R.id.ivPaste);
        ivShare = findViewById(R.id.iv_share);
        ivMessage = findViewById(R.id.iv_message);
        cardSpeaker = findViewById(R.id.card_speaker);
        keyboardview = findViewById(R.id.keyboardview);

    }


    /**
     * Creates this activity's own engine; onInit runs later, so the English language and the 0.7
     * speech rate apply only after a successful init. Speaking from cardSpeaker goes through
     * TextToSpeechHelpers instead.
     */
    public void TTS() {

        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {
                    // A missing-data or unsupported-language result is only logged; the engine
                    // stays in use either way.
                    int tts = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
                    textToSpeech.setSpeechRate(0.7f);
                    if (tts == TextToSpeech.LANG_MISSING_DATA || tts == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not Supported: ");
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION FAILED ");
                }
            }
        });

    }

    /**
     * Only hides the soft keyboard at this moment; it leaves the show-on-focus setting of the edit
     * text as it is.
     */
    public void onEditDisable(Context context, View view) {

        final InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hide the soft keyboard
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Re-allows the soft keyboard on focus without opening it.
     */
    public void onEditEnable() {
        txtSpeechInput.setShowSoftInputOnFocus(true);
    }


    /**
     * Stops mTextToSpeech if it is speaking and pauses, rather than releases, mMediaPlayer; any
     * exception is printed and swallowed.
     */
    public void stopSpeech() {
        try {
            if (mTextToSpeech != null) {
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                }
            }
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
            }
        } catch (IllegalStateException illegal) {
            illegal.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on each call with four share targets; each handler checks longtext
     * again, and missing target apps are caught as ActivityNotFoundException and reported in a
     * toast.
     */
    public void shareItems(String longtext) {
        share_dialog = new Dialog(this);
        share_dialog.setCancelable(true);
        share_dialog.setContentView(R.layout.customshare_dialog);
        share_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView whatsapp = share_dialog.findViewById(R.id.whatsapp);
        ImageView message = share_dialog.findViewById(R.id.message);
        ImageView messanger = share_dialog.findViewById(R.id.messanger);
        ImageView more = share_dialog.findViewById(R.id.more);

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!longtext.equals("")) {
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setType("text/plain");
                    // Limiting the intent to one package makes startActivity throw when that app
                    // is absent, which the catch below turns into a toast.
                    waIntent.setPackage("com.whatsapp");
                    waIntent.putExtra(Intent.EXTRA_TEXT, longtext);
                    try {
                        startActivity(waIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(mContext, "Whatsapp have not been installed.",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "No Text to Share", Toast.LENGTH_SHORT).show();
                }
            }
        });

        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!longtext.equals("")) {
                    // The sms: URI with the sms_body extra opens a messaging app prefilled with
                    // the text; the older MIME type is added only below API 26.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                    i.putExtra("sms_body", longtext);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        i.setType("vnd.android-dir/mms-sms");
                    }
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(mContext, "No messaging app has been installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "No Text to Share", Toast.LENGTH_SHORT).show();
                }
            }
        });

        messanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!longtext.equals("")) {
                    // Same pattern as the first target for another package; here empty text does
                    // nothing and shows no toast.
                    Intent messenger = new Intent();
                    messenger.setAction(Intent.ACTION_SEND);
                    messenger.putExtra(Intent.EXTRA_TEXT, longtext);
                    messenger.setType("text/plain");
                    messenger.setPackage("com.facebook.orca");

                    try {
                        startActivity(messenger);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(mContext, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!longtext.equals("")) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, longtext);
                    // The chooser lets the user pick any app that accepts plain text.
                    startActivity(Intent.createChooser(shareIntent, "Share via !!!"));
                } else {
                    Toast.makeText(mContext, "No Text to Share", Toast.LENGTH_SHORT).show();
                }
            }
        });
        share_dialog.show();
    }

    /**
     * Falls back to ar/SA in Arabic mode and en/GB otherwise, but both modes read the same keys,
     * so a saved value wins over either default.
     */
    private void iniatdefaultlangues() {
        if (isArabic){
            formcountrycode = SharedPref.getInstance(mContext).getStringPref("fromcountrycodeT", "SA");
            fromlangcode = SharedPref.getInstance(mContext).getStringPref("fromlangcodekeyT", "ar");
        }
        else {

            formcountrycode = SharedPref.getInstance(mContext).getStringPref("fromcountrycodeT", "GB");
            fromlangcode = SharedPref.getInstance(mContext).getStringPref("fromlangcodekeyT", "en");
        }
        iniatlocale(formcountrycode, fromlangcode);

    }

    /**
     * Stores the Locale string both in the field and under fromlocalekeyT; en and GB give "en_GB".
     */
    private void iniatlocale(String fromcountry, String fromlang) {
        Locale fromlocal = new Locale(fromlang, fromcountry);
        this.fromlocal = String.valueOf(fromlocal);
        SharedPref.getInstance(mContext).savePref("fromlocalekeyT", String.valueOf(fromlocal));
    }

    /**
     * Dispatches clicks by view id; copy, share and message first reject empty text with a toast.
     */
    public void OnClickBtn(View view) {
        switch (view.getId()) {
            case R.id.ivPaste:
                // Adds the clipboard text at the end of the input, not at the cursor.
                txtSpeechInput.append(Constants.getClipboardText(mContext));
                break;

            case R.id.iv_copy:
                String gtValue = txtSpeechInput.getText().toString();
                if (!gtValue.equals("")) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", txtSpeechInput.getText().toString());
                    // The copy toast shows only when the clipboard service was obtained and the
                    // clip was set.
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this, "Text Copied !!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please type something !!!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_share:
                String gtValue1 = txtSpeechInput.getText().toString();
                if (!gtValue1.equals("")) {
                    shareItems(txtSpeechInput.getText().toString());
                } else {
                    Toast.makeText(this, "Please type something !!!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_message:
                String gtValue2 = txtSpeechInput.getText().toString();
                if (!gtValue2.equals("")) {
                    String sb = txtSpeechInput.getText().toString();
                    // Same SMS intent as in the share dialog, including the older MIME type below
                    // API 26.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                    i.putExtra("sms_body", sb);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        i.setType("vnd.android-dir/mms-sms");
                    }
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "No messaging app has been installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please type something !!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Asks the helper to initialize and, once it reports ready, replays speakData with the same
     * locale and sentence; an initialization error is ignored and a thrown exception is shown in a
     * toast.
     */
    private void initializeTts(Locale local, String SpeakingSentence) {
        try {
            TextToSpeechHelpers.getInstance().initializeTts(new TextToSpeechHelpers.iTtsListener() {
                @Override
                public void onInitialized() {

                    if (SpeakingSentence != null) {
                        // speakData checks isTtsInitialized again before it speaks.
                        speakData(local, SpeakingSentence);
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
     * Stops any current helper speech first so a new tap replaces it; if the helper is not ready
     * it defers to initializeTts, otherwise it sets the locale and speed 1 and speaks.
     */
    private void speakData(Locale local, String SpeakingSentence) {

        TextToSpeechHelpers.getInstance().stopSpeech();

        if (!TextToSpeechHelpers.getInstance().isTtsInitialized()) {
            try {
                initializeTts(local, SpeakingSentence);
            } catch (Exception e) {
                Log.i("error : ", e.toString());

            }
        } else {

            TextToSpeechHelpers.getInstance().setLocale(local, true, false);
            TextToSpeechHelpers.getInstance().setSpeechSpeed(1);
            TextToSpeechHelpers.getInstance().speakData(SpeakingSentence);

        }

    }

    /**
     * Fills a URL template loaded once through FileIOUtils and cached in Constants.oProvider: "**"
     * becomes the language and "##" the URL-encoded sentence, so "hi there" goes in as "hi+there".
     */
    private void getAudio(String SpeakingSentence, String FromLang) {
        try {
            if (Constants.oProvider.equals("")) {
                Constants.oProvider = FileIOUtils.getOData(mContext);
            }
            String oProvider = Constants.oProvider;
            String message = URLEncoder.encode(SpeakingSentence, "UTF-8");
            String url = oProvider.replace("**", FromLang).replace("##", message);

            // Any previous player is stopped if playing and released before a new one is made.
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                } else {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }

            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            // prepareAsync returns at once; playback begins in onPrepared once the stream is
            // ready.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    if (!mMediaPlayer.isPlaying())
                        mMediaPlayer.start();
                }
            });
            // Returning true marks the error as handled, so the completion listener is not called
            // for it.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Stops and releases the player when playback ends.
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the older speak overload that takes a HashMap of parameters, flushing queued speech,
     * with a fixed utterance id.
     */
    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        if (mTextToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * Uses the four-argument speak overload with the activity's hash code as the utterance id,
     * flushing queued speech.
     */
    private void ttsGreater21(String text) {
        if (mTextToSpeech != null) {
            String utteranceId = this.hashCode() + "";
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Releases the player whether or not it is playing and sets the field to null so later null
     * checks skip it.
     */
    public void stopMediaplayer() {

        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } else {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    /**
     * Accepts only request code 25 with RESULT_OK; the "selectlangActivity" extra decides whether
     * onResume reloads the languages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == commingfromSelectLang && resultCode == RESULT_OK) {
            commingfrom = data.getStringExtra("selectlangActivity");
            isReturnFromLeft = data.getBooleanExtra("return", true);
        }
    }

    /**
     * Every back press stops all speech; when the layout keyboard is visible the press only hides
     * it, and the next press finishes the screen.
     */
    @Override
    public void onBackPressed() {
        TextToSpeechHelpers.getInstance().stopSpeech();
        stopMediaplayer();
        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
        }
        if (keyboardview.isShown()) {
            keyboardview.setVisibility(View.GONE);
        }else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine that TTS() made for this screen goes with it.
        if (textToSpeech != null) {
            // Stopping before shutdown cuts off any utterance still playing.
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
            textToSpeech.shutdown();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing commingfrom after the reload keeps later resumes from reloading again.
        if (commingfrom.equalsIgnoreCase("yes")) {
            iniatdefaultlangues();
            commingfrom = "";
        }
    }


    @Override
    public void adLoaded() {

    }

    /**
     * adClosed and AdFailed do the same reset: only while mOpenActivity is set, clear it and move
     * saveBtnFlag from 1 back to 0.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            if (saveBtnFlag == 1) {
                saveBtnFlag = 0;
            }
        }
    }

    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            if (saveBtnFlag == 1) {
                saveBtnFlag = 0;
            }
        }
    }

    /*
     *
     * Banner Ad
     */

    private void loadBannerAd() {
        // Create a new ad view.
        adView = new AdView(this);
        // Ad unit id comes from a string resource; the size is computed from the container width.
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adView.setAdSize(getAdSize());

        // Request a collapsible banner anchored at the bottom.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        // Only when consent allows is the view added to the container and loaded; otherwise the
        // AdView is created but stays out of the layout.
        if (googleMobileAdsConsentManager.canRequestAds()) {

            AdRequest adRequest =
                    new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,extras).build();

            // Add the view to the hierarchy and load the ad.
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        }
        else{
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        Rect bound = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            bound = windowMetrics.getBounds();
        }


        // Container width in pixels, which is 0 before layout; on API 30 and up a zero width falls
        // back to the window bounds, while below API 30 the display width replaces it.
        float widthPixels = bannerContainer.getWidth();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            // If the ad hasn't been laid out, default to the full screen width
            if (widthPixels == 0) {
                widthPixels = bound.width();
            }
        }
        else{
            widthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // Converts pixels to dp and truncates: 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Asks for an anchored adaptive banner sized to that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Uses the same removeads and Constants.mbanner test as onCreate, the conditions under which
     * expnadableBanner was created.
     */
    @Override
    public void closead() {
        boolean removeads = SharedPref.getInstance(this).getBooleanPref("removeads", false);
        if (!removeads && Constants.mbanner) {
            expnadableBanner.closeBannerAd();

        }
    }


    /**
     * Reloads the banner behind the same guard when the manager asks for it to be shown again.
     */
    @Override
    public void showad() {
        boolean removeads = SharedPref.getInstance(this).getBooleanPref("removeads", false);
        if (!removeads && Constants.mbanner) {
            expnadableBanner.loadBannerAd();

        }
    }
}
