/*
 * Checks the dictionary lookup and the word-by-word translator, reached from the home cards.
 * Lookups in either language fill Constants.arrayListDictionary1, whose records print as English,
 * a newline, then Arabic. The translator maps each word in either direction and leaves a word with
 * no entry as typed. Blank input and a missed lookup are both reported by toasts.
 */
package com.alrerix.LearnArabicSpeaking;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrerix.LearnArabicSpeaking.activities.DictionaryActivity;
import com.alrerix.LearnArabicSpeaking.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.activities.TranslatorActivity;
import com.alrerix.LearnArabicSpeaking.utils.Constants;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The dictionary and the translator over the app's entries. */
public class DictionaryTranslatorTest extends AppTestBase {

    /**
     * Types the word and presses search; the results are then read from
     * Constants.arrayListDictionary1 and the result list.
     */
    private static void look(DictionaryActivity activity, String word) {
        ((EditText) activity.findViewById(R.id.et_word)).setText(word);
        activity.findViewById(R.id.btn_search).performClick();
    }

    private static String translate(TranslatorActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_input)).setText(text);
        activity.findViewById(R.id.btn_translate).performClick();
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void englishAndArabicWordsAreLookedUp() {
        MainActivity home = home();
        DictionaryActivity dictionary = tapToOpen(home, home.findViewById(R.id.card_dictionary), DictionaryActivity.class);
        look(dictionary, "hello");
        // Lower-case "hello" still matches the entry "Hello", and the single record gives one list
        // row.
        assertEquals("Hello\nمرحبا", Constants.arrayListDictionary1.get(0).toString());
        assertEquals(1, ((ListView) dictionary.findViewById(R.id.list_results)).getAdapter().getCount());

        look(dictionary, "صباح");
        // Arabic input finds both entries whose Arabic has the word, listed in this order, Good
        // morning before Morning.
        assertEquals("[Good morning\nصباح الخير, Morning\nصباح]", Constants.arrayListDictionary1.toString());
    }

    @Test
    public void sentencesAreTranslatedWordByWordBothWays() {
        MainActivity home = home();
        TranslatorActivity translator = tapToOpen(home, home.findViewById(R.id.card_trans), TranslatorActivity.class);
        // The double space yields no empty word, FRIEND matches whatever its case, and "unknown",
        // which has no entry, stays as typed.
        assertEquals("مرحبا صديق unknown", translate(translator, "hello  FRIEND unknown"));
        ((SwitchButton) translator.findViewById(R.id.switchButton)).setChecked(true);
        // The English comes back with the entries' own capitals.
        assertEquals("Hello Friend", translate(translator, "مرحبا صديق"));
    }

    @Test
    public void emptyInputAndNoMatchAreToldByToasts() {
        DictionaryActivity dictionary = start(DictionaryActivity.class, null);
        // Input of spaces only counts as empty.
        look(dictionary, "  ");
        assertEquals("Please type a word", ShadowToast.getTextOfLatestToast());
        look(dictionary, "zebra");
        assertEquals("No match found", ShadowToast.getTextOfLatestToast());
        // A missed lookup leaves the result list empty.
        assertEquals(0, Constants.arrayListDictionary1.size());

        TranslatorActivity translator = start(TranslatorActivity.class, null);
        // An empty sentence is also refused with a toast.
        translate(translator, "");
        assertEquals("Please type something to translate", ShadowToast.getTextOfLatestToast());
    }
}
