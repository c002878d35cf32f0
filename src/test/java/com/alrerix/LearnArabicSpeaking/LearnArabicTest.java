/*
 * Opens the Greetings category from the home cards and checks that an entry's speaker buttons
 * speak its English under an en-GB locale and its Arabic under ar-SA. It also checks that the
 * Vocabulary and Conversations cards open entry lists, and that the back icon finishes the screen
 * and stops speech. Speech is checked on the last TextToSpeech the app created, through its
 * Robolectric shadow.
 */
package com.alrerix.LearnArabicSpeaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alrerix.LearnArabicSpeaking.activities.CategoriesActivity;
import com.alrerix.LearnArabicSpeaking.activities.CategoryDetailsActivity;
import com.alrerix.LearnArabicSpeaking.activities.MainActivity;

import org.junit.Test;

import java.util.Locale;

/** Learning categories, their entries and their speech. */
public class LearnArabicTest extends AppTestBase {

    /**
     * Asserts on the way that row 0 is Greetings, since the tests below rely on that order.
     */
    private CategoryDetailsActivity greetings() {
        MainActivity home = home();
        CategoriesActivity categories = tapToOpen(home, home.findViewById(R.id.card_learnArabic), CategoriesActivity.class);
        assertEquals("Greetings", ((TextView) row(categories, R.id.categ_recycler, 0).findViewById(R.id.tv_name)).getText().toString());
        return tapToOpen(categories, row(categories, R.id.categ_recycler, 0), CategoryDetailsActivity.class);
    }

    @Test
    public void categoryEntriesAreSpokenInEnglishAndArabic() {
        CategoryDetailsActivity details = greetings();
        assertEquals("Greetings", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());

        row(details, R.id.my_recycler, 0).findViewById(R.id.iv_english_speaker).performClick();
        // The engine is reported ready after the first tap; the text and locale are checked after
        // init.
        ttsReady();
        assertEquals("Hello", tts().getLastSpokenText());
        assertEquals(new Locale("en", "GB"), tts().getCurrentLanguage());

        // The locale follows each tap: after an English entry, an Arabic tap sets ar-SA before
        // speaking.
        row(details, R.id.my_recycler, 1).findViewById(R.id.iv_arabic_speaker).performClick();
        assertEquals("صباح الخير", tts().getLastSpokenText());
        assertEquals(new Locale("ar", "SA"), tts().getCurrentLanguage());
    }

    @Test
    public void vocabularyAndConversationsCardsShowTheirEntries() {
        MainActivity home = home();
        CategoryDetailsActivity vocabulary = tapToOpen(home, home.findViewById(R.id.card_vocabulary), CategoryDetailsActivity.class);
        assertEquals("Vocabulary", ((TextView) vocabulary.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Book", ((TextView) row(vocabulary, R.id.my_recycler, 0).findViewById(R.id.tv_english)).getText().toString());

        // Taps again on the same home screen; tapToOpen reads the next started intent, so this tap
        // is matched with its own intent.
        CategoryDetailsActivity conversations = tapToOpen(home, home.findViewById(R.id.card_conversations), CategoryDetailsActivity.class);
        assertEquals("كيف حالك؟", ((TextView) row(conversations, R.id.my_recycler, 0).findViewById(R.id.tv_arabic)).getText().toString());
    }

    @Test
    public void backIconLeavesAndStopsTheSpeech() {
        CategoryDetailsActivity details = greetings();
        row(details, R.id.my_recycler, 0).findViewById(R.id.iv_english_speaker).performClick();
        ttsReady();

        // Leaving must also stop the engine, so a spoken entry does not go on after the screen is
        // gone.
        details.findViewById(R.id.ivBack).performClick();
        assertTrue(details.isFinishing());
        assertTrue(tts().isStopped());
    }
}
