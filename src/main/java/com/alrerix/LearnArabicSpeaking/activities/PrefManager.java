/*
 * Keeps one boolean flag, stored under "dbcopied" in the app's default shared preferences, through
 * static helpers that need only a Context. A constructed instance instead opens its own named
 * preferences file and holds an editor for it, so the instance fields and the static methods work
 * on two separate stores.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefManager {

    private static final String PREF_NAME = "androidhive-welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = 0;

    public PrefManager(Context context) {
        this._context = context;
        // Mode 0 is Context.MODE_PRIVATE, so the named file can be read only by this app.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }
    public static SharedPreferences getSharedPreferences(
            Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * an immediate getFirstDownload already sees the new status.
     */
    public static void setFirstDownload (Context ctx,boolean status) {
        SharedPreferences.Editor editor  = getSharedPreferences(ctx).edit();
        editor.putBoolean("dbcopied",status);
        editor.apply();
    }


    /**
     * Returns false until setFirstDownload has stored a value.
     */
    public static boolean getFirstDownload(Context ctx) {
        return getSharedPreferences(ctx).getBoolean("dbcopied",false);
    }
}
