/*
 * Holds app-wide static state (shared lists, flags, counters, key prefixes, product IDs and a
 * store link) next to stateless helpers for answer sounds, connectivity, toasts, clipboard,
 * sharing and dates. Static fields live once per process, so a value written by one screen is seen
 * by every other caller until the process restarts. Dates go through a single dd-MM-yyyy
 * formatter, so strings from getDateNow are in the form checkIsAfterDate parses.
 */
package com.alrerix.LearnArabicSpeaking.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.activities.DataModel;
import com.alrerix.LearnArabicSpeaking.modelclasses.DictionaryRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Constants {


    public static ArrayList<DataModel> dataModels = new ArrayList<DataModel>();
    /**
     * Plain static counters and flags with no synchronization; they return to these defaults only
     * when the process starts again.
     */
    public static int check = 0;
    public static int mpos = 0;
    public static int pos = 0;
    public static boolean mbanner = false;
    public static boolean mnative = false;
    public static boolean mappopen = false;
    public static boolean msplash = false;
    public static int splahAdCheck = 0;
    /**
     * Day-precision pattern shared by getDateNow and checkIsAfterDate; Locale.US keeps the digits
     * ASCII whatever the device language.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

    public static ArrayList<DictionaryRecord> arrayListDictionary1 = new ArrayList<DictionaryRecord>();
    /**
     * FileIOUtils joins subjectD and subjectO with string resources to build its decryption keys,
     * so changing them changes which assets can be read.
     */
    public static String subjectSES = "Aiq@E!JOnw&", subjectSEQ = "@iwso@#y0Y3", subjectD = "$DiC$ti@rY&"
            ,subjectO = "gO3dOi*qYr$";
    public static String dataProvider = "", oProvider = "";

    public static boolean drawercheck = false;

    public static String ITEM_SKU_ADREMOVAL = "remove_ads_lifetime_learnarabicenglish";

    public static String ITEM_SKU_ADREMOVAL_SUB = "remove_ads_lifetime_learnarabicenglish";

    public static String marketLink2 = "https://play.google.com/store/apps/details?id=com.alrerix.LearnArabicSpeaking.arabiclanguagecourse&hl=en_US&gl=US";


    /**
     * MediaPlayer.create returns null when the sound cannot be prepared; the call on it then
     * throws, and the catch prints the error, so a failed sound never reaches the caller.
     */
    public static void setrightAnssound(Context ctx) {
        try {
            MediaPlayer mp = MediaPlayer.create(ctx, R.raw.right);
            // Each sound gets its own player, released once it has played.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as setrightAnssound, but plays the wrong-answer sound.
     */
    public static void setwronAnssound(Context ctx) {
        try {
            MediaPlayer mp = MediaPlayer.create(ctx, R.raw.wrong);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns true only when a connectivity service exists and reports an active, connected
     * network; a missing service, no active network or any exception gives false.
     */
    public static boolean isNetworkConnected(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = null;
            if (cm != null) {
                netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Short toast shown in the middle of the screen instead of the default bottom position.
     */
    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * A null context returns without any toast; a null clipboard service shows an error toast
     * instead of copying.
     */
    public static void copyText(Context context,String label, String copyText) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData copyPPText = ClipData.newPlainText(label,copyText);
        if (clipboard != null) {
            clipboard.setPrimaryClip(copyPPText);
            Toast.makeText(context, "Copied!",
                    Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(context, "Error. Please try again!",
                    Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns "" for a null context, a missing clipboard service or any failure while reading.
     */
    public static String getClipboardText(Context context) {
        String data = "";
        if (context == null) {
            return data;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            if (clipboard != null) {
                // With nothing on the clipboard, or a non-text first item, a null is dereferenced
                // and the catch shows the "Please Copy text first" toast.
                ClipData clipData = clipboard.getPrimaryClip();
                ClipData.Item item = clipData.getItemAt(0);
                data = item.getText().toString();
            } else {
                Toast.makeText(context, "Copy text first", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Please Copy text first", Toast.LENGTH_SHORT).show();
        }
        return data;
    }

    /**
     * Opens a system chooser so the user picks the target app; a null context does nothing.
     */
    public static void share(Context context, String subject, String share) {
        if (context != null) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, share);
            context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
    }

    public static String getDateNow() {
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        return sdf.format(now);
    }

    /**
     * Returns true only when the given dd-MM-yyyy date is strictly earlier than today; today or a
     * later date gives false, and an unparseable string is printed and gives false.
     */
    public static boolean checkIsAfterDate(String date) {
        boolean isAfter = false;
        try {
            // Formatting today and parsing it back drops the time of day, so both sides are
            // midnight; a date equal to today compares as 0 and does not count.
            if (sdf.parse(date).compareTo(sdf.parse(sdf.format(Calendar.getInstance().getTime()))) < 0) {
                isAfter = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isAfter;
    }
}
