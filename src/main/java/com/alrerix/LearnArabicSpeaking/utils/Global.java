/*
 * Application subclass that sets up process-wide services at start: it registers a lifecycle
 * handler, stores itself and its application context in static fields, starts the Mobile Ads SDK
 * and OneSignal, and creates the AppOpenManager. Static accessors then hand the instance and
 * context to the rest of the app. Speech goes through playNextChunk, which uses the static tts
 * field without a null check, so tts must be assigned before that call.
 */
package com.alrerix.LearnArabicSpeaking.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.alrerix.LearnArabicSpeaking.activities.AppOpenManager;
import com.alrerix.LearnArabicSpeaking.activities.LifecycleHandler;
import com.onesignal.OneSignal;

import java.util.HashMap;

public class Global extends Application {

    public static final String TAG = "Global";
    private static Global mInstance;
    public static TextToSpeech tts;
    public static MediaPlayer player;
    private static Context mContext;
    public static Activity currentActivity = null;
    public static Typeface robotoHeading, robotoRegular, robotoLight;

    private static AppOpenManager appOpenManager;
    static {
        // Runs once when the class loads, before any activity, so AppCompat can inflate vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so the handler sees the callbacks of the very first activity.
        registerActivityLifecycleCallbacks(new LifecycleHandler());
        // getInstance and getAppContext return null until this point in onCreate.
        mInstance = this;
        setContext(getApplicationContext());
        // The empty listener ignores the initialization result; ads code does not wait for it
        // here.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        // In-app messages stay paused and location is not shared with OneSignal.
        OneSignal.pauseInAppMessages(true);
        OneSignal.setLocationShared(false);
        // Created after the ads SDK has been asked to initialize; getAppOpenManager returns null
        // before onCreate.
        appOpenManager = new AppOpenManager(this);
    }

    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

    public static synchronized Global getInstance() {
        return mInstance;
    }

    public static void playNextChunk(String message) {
        ttsGreater21(message);
    }

    private static void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);

    }

    /**
     * The utterance ID comes from the engine's hash code, so every call on the same engine uses
     * the same ID, and QUEUE_FLUSH drops whatever is still speaking or queued.
     */
    private static void ttsGreater21(String text) {
        String utteranceId = "" + tts.hashCode();
        Bundle params = new Bundle();
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, utteranceId);

    }

    public static void mediaPlayerInitializer() {
    }

    private static void setContext(Context mContext) {
        Global.mContext = mContext;
    }

    public static Context getAppContext() {
        return Global.mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
        // by the time onCreate runs.
        MultiDex.install(this);
    }
}
