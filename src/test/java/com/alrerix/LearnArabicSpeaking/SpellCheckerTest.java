/*
 * Exercises the spell checker by tapping the mic and feeding a canned recognizer result back into
 * the activity. It checks that only the first result is shown and then spoken, that the switch
 * changes the recognizer and speech languages and the hint to Arabic, that empty text and a
 * missing network produce toasts, and that copy, clear and paste act on the shown text. Each test
 * opens the screen from the home screen with the microphone permission already granted.
 */
package com.alrerix.LearnArabicSpeaking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import com.alrerix.LearnArabicSpeaking.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.activities.SpellCheckerActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** The spell checker. */
public class SpellCheckerTest extends AppTestBase {

    private SpellCheckerActivity open() {
        // The record-audio permission is granted before the screen opens, so a mic tap can start
        // recognition straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity home = home();
        return tapToOpen(home, home.findViewById(R.id.card_spellcheckertop), SpellCheckerActivity.class);
    }

    /** Taps the mic and answers the recognizer's intent with the given best result. */
    private static Intent speak(SpellCheckerActivity activity, String heard) {
        activity.findViewById(R.id.iv_mic).performClick();
        // Takes the request the mic tap started and checks that it is a speech-recognition request
        // before answering it.
        ShadowActivity.IntentForResult recognizer = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.getAction());
        // The result list puts the heard phrase first and "good mourning" second, so the shown
        // text proves that only the first match is used.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(heard, "good mourning")));
        // Delivers the result as an OK answer to the same request intent, the way the system
        // returns it to the activity.
        shadowOf(activity).receiveResult(recognizer.intent, Activity.RESULT_OK, result);
        // Returns the recognizer request so callers can check which language it asked for.
        return recognizer.intent;
    }

    @Test
    public void theBestResultIsShownAndSpoken() {
        SpellCheckerActivity activity = open();
        Intent recognizer = speak(activity, "good morning");
        assertEquals("en_US", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("good morning", ((TextView) activity.findViewById(R.id.tv_text)).getText().toString());
        ttsReady();
        assertEquals("good morning", tts().getLastSpokenText());
        // Recognition asks for US English, while speech uses British English, so the two locales
        // are checked separately.
        assertEquals(new Locale("en", "GB"), tts().getCurrentLanguage());
    }

    @Test
    public void theSwitchListensAndSpeaksInArabic() {
        SpellCheckerActivity activity = open();
        TextView text = activity.findViewById(R.id.tv_text);
        text.setText("old");
        ((SwitchButton) activity.findViewById(R.id.switchButton)).setChecked(true);
        // Turning the switch on clears text already shown, here "old", and swaps in the Arabic
        // hint.
        assertEquals("", text.getText().toString());
        assertEquals("قل شيئا للتحقق من الهجاء", text.getHint().toString());

        Intent recognizer = speak(activity, "صباح الخير");
        // With the switch on, both listening and speaking use Saudi Arabic.
        assertEquals("ar_SA", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        ttsReady();
        assertEquals(new Locale("ar", "SA"), tts().getCurrentLanguage());
    }

    @Test
    public void emptyTextAndNoNetworkAreToldByToasts() {
        SpellCheckerActivity activity = open();
        activity.findViewById(R.id.iv_speaker).performClick();
        // The speaker and copy each report empty text with their own wording.
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_copy).performClick();
        assertEquals("Please Speak Something First", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the mic tap stops at a toast instead of starting recognition.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.iv_mic).performClick();
        assertEquals("Internet Required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPasteAndClearAndWhatIsShownIsSpoken() {
        SpellCheckerActivity activity = open();
        speak(activity, "good morning");
        ttsReady();
        // Copies the recognized text, clears the view, then pastes the copy back.
        activity.findViewById(R.id.iv_copy).performClick();
        activity.findViewById(R.id.iv_clear).performClick();
        TextView text = activity.findViewById(R.id.tv_text);
        assertEquals("", text.getText().toString());
        activity.findViewById(R.id.iv_paste).performClick();
        assertEquals("good morning", text.getText().toString());

        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", "thank you"));
        activity.findViewById(R.id.iv_paste).performClick();
        activity.findViewById(R.id.iv_speaker).performClick();
        // No second ttsReady() is needed, because the engine was already made ready earlier in
        // this test.
        assertEquals("thank you", tts().getLastSpokenText());
    }
}
