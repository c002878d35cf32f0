/*
 * Drives the pronunciation screen through its real controls to check that typed text is spoken,
 * that the screen's speech engine is shut down when the screen is destroyed, that the switch
 * brings up an on-screen Arabic keyboard whose keys edit the input, and that copy, paste, share
 * and SMS act on the input or warn when it is empty. Every test except the shutdown test reaches
 * the screen from the home screen through open().
 */
package com.alrerix.LearnArabicSpeaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.alrerix.LearnArabicSpeaking.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.activities.PronunciationActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Pronunciation, its Arabic keyboard and its text actions. */
public class PronunciationTest extends AppTestBase {

    /**
     * Opens the screen the way a user does, by tapping the pronunciation card on the home screen,
     * so anything the home screen passes along is in place.
     */
    private PronunciationActivity open() {
        MainActivity home = home();
        return tapToOpen(home, home.findViewById(R.id.card_pronunciation), PronunciationActivity.class);
    }

    /** Presses the key with this label on the shown keyboard, as KeyboardView reports a press. */
    private static void press(PronunciationActivity activity, String label) {
        KeyboardView keyboardView = activity.findViewById(R.id.keyboardview);
        // Searches whichever keyboard is attached at the moment, so after a layout-switch key the
        // next press finds its label on the new layout.
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            // A key with no label gives String.valueOf the string "null", so keys shown only by an
            // icon never match a real label.
            if (label.equals(String.valueOf(key.label))) {
                // Calls the activity's own key listener with the key's first code as the primary
                // code, as KeyboardView does on a tap, so no touch events have to be simulated.
                activity.myKeyboard.onKey(key.codes[0], key.codes);
                return;
            }
        }
        // Fails at once when the label is not on the current layout, instead of letting a later
        // text assertion fail with a less clear message.
        throw new AssertionError("no key " + label);
    }

    @Test
    public void typedTextIsSpoken() {
        PronunciationActivity activity = open();
        ((EditText) activity.findViewById(R.id.txtSpeechInput)).setText("hello");
        activity.findViewById(R.id.card_speaker).performClick();
        // The spoken text is read only after ttsReady(), so the assertion sees whatever the
        // click's speak request produced.
        ttsReady();
        assertEquals("hello", tts().getLastSpokenText());
    }

    @Test
    public void leavingTheScreenShutsDownItsSpeechEngine() {
        // Starts the screen directly rather than from the home screen, so the last speech engine
        // created is the one this screen made during setup.
        ActivityController<PronunciationActivity> screen = Robolectric.buildActivity(PronunciationActivity.class).setup();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Walks the whole leave order, pause, stop, destroy, as a real exit does; the engine must
        // be shut down by the end.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void switchShowsTheArabicKeyboard() {
        PronunciationActivity activity = open();
        EditText input = activity.findViewById(R.id.txtSpeechInput);
        KeyboardView keyboardView = activity.findViewById(R.id.keyboardview);
        ((SwitchButton) activity.findViewById(R.id.switchButton)).setChecked(true);
        assertEquals(View.VISIBLE, keyboardView.getVisibility());
        // Top-right gravity lines typed Arabic up from the right edge.
        assertEquals(Gravity.TOP | Gravity.RIGHT, input.getGravity());

        // One letter typed and then deleted shows that DEL removes the last character and leaves
        // an empty field.
        press(activity, "ب");
        assertEquals("ب", input.getText().toString());
        press(activity, "DEL");
        assertEquals("", input.getText().toString());
        // The letters spell سلام, then "١٢٣" switches to the Arabic digit layout and "٣" is typed,
        // then "123" switches to Latin digits and "7" is typed, and "أبج" switches back to
        // letters. The expected "سلام٣7" shows that the three switch keys add no text.
        for (String key : new String[]{"س", "ل", "ا", "م", "١٢٣", "٣", "123", "7", "أبج"})
            press(activity, key);
        assertEquals("سلام٣7", input.getText().toString());

        // While the keyboard is showing, back only hides it and the screen stays open.
        activity.findViewById(R.id.ivBack).performClick();
        assertEquals(View.GONE, keyboardView.getVisibility());
        assertFalse(activity.isFinishing());
        ((SwitchButton) activity.findViewById(R.id.switchButton)).setChecked(false);
        // With the switch off the English hint returns, and back now finishes the screen.
        assertEquals("Write Text Here....", input.getHint().toString());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyPasteShareAndSms() {
        PronunciationActivity activity = open();
        EditText input = activity.findViewById(R.id.txtSpeechInput);
        input.setText("hello");
        activity.findViewById(R.id.iv_copy).performClick();
        activity.findViewById(R.id.ivPaste).performClick();
        // The paste is added to the text already there, so "hello" becomes "hellohello" rather
        // than being replaced.
        assertEquals("hellohello", input.getText().toString());

        activity.findViewById(R.id.iv_share).performClick();
        // Share opens a dialog, and the dialog must contain the WhatsApp choice.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.whatsapp));

        activity.findViewById(R.id.iv_message).performClick();
        // The SMS action starts an activity with an "sms:" address and passes the current text as
        // the message body.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("sms:", sms.getDataString());
        assertEquals("hellohello", sms.getStringExtra("sms_body"));
    }

    @Test
    public void emptyTextIsToldByToasts() {
        PronunciationActivity activity = open();
        activity.findViewById(R.id.card_speaker).performClick();
        assertEquals("Please type something to Speak", ShadowToast.getTextOfLatestToast());
        // Copy, share and message all give the same empty-text toast, while the speaker gives its
        // own wording.
        for (int id : new int[]{R.id.iv_copy, R.id.iv_share, R.id.iv_message}) {
            // Resets toasts before each click, so a toast from the previous click cannot satisfy
            // this assertion.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals("Please type something !!!", ShadowToast.getTextOfLatestToast());
        }
    }
}
