package com.alrerix.LearnArabicSpeaking.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, in the default preferences of the application.
 */
public class SharedPref {
    private final SharedPreferences pref;

    private SharedPref(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * The framework keeps one preferences object per file, so every instance reads the same values.
     */
    public static SharedPref getInstance(Context context) {
        return new SharedPref(context);
    }

    public boolean getBooleanPref(String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }

    public String getStringPref(String key, String defValue) {
        return pref.getString(key, defValue);
    }

    public void savePref(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public void savePref(String key, String value) {
        pref.edit().putString(key, value).apply();
    }
}
