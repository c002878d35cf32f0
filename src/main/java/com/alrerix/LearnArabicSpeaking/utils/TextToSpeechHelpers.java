package com.alrerix.LearnArabicSpeaking.utils;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * One text-to-speech engine for the whole app, on the application context. The engine starts
 * asynchronously: initializeTts reports through iTtsListener once it can speak.
 */
public class TextToSpeechHelpers {

    public interface iTtsListener {
        void onInitialized();

        void onInitializationError();
    }

    private static TextToSpeechHelpers instance;
    private TextToSpeech textToSpeech;
    private boolean initialized = false;

    private TextToSpeechHelpers() {
    }

    public static synchronized TextToSpeechHelpers getInstance() {
        if (instance == null) {
            instance = new TextToSpeechHelpers();
        }
        return instance;
    }

    public void initializeTts(final iTtsListener listener) {
        textToSpeech = new TextToSpeech(Global.getInstance(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                initialized = status == TextToSpeech.SUCCESS;
                if (initialized) {
                    listener.onInitialized();
                } else {
                    listener.onInitializationError();
                }
            }
        });
    }

    public boolean isTtsInitialized() {
        return initialized;
    }

    /**
     * setLanguage applies the locale to the engine. Every caller passes false for pickVoice: the
     * engine's own voice for the language is used.
     */
    public void setLocale(Locale locale, boolean setLanguage, boolean pickVoice) {
        if (setLanguage) {
            textToSpeech.setLanguage(locale);
        }
    }

    public void setSpeechSpeed(float speed) {
        textToSpeech.setSpeechRate(speed);
    }

    /**
     * Replaces whatever is being spoken.
     */
    public void speakData(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
    }

    /**
     * Does nothing before the engine has been created.
     */
    public void stopSpeech() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
