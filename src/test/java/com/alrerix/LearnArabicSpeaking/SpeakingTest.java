/*
 * Follows speaking practice from the home screen into one category's phrase list and has a phrase
 * spoken in Arabic. It also checks that category and phrase rows holding a null field are left out
 * of both lists. Screens are reached either by tapping rows or by starting them directly with the
 * extras the list would send.
 */
package com.alrerix.LearnArabicSpeaking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.activities.SpeakingAtivity;
import com.alrerix.LearnArabicSpeaking.activities.SpeakingDetailsActivity;

import org.junit.Test;

/** Speaking practice. */
public class SpeakingTest extends AppTestBase {

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryPhrasesAreListedAndSpoken() {
        MainActivity home = home();
        SpeakingAtivity speaking = tapToOpen(home, home.findViewById(R.id.card_speakingpractice), SpeakingAtivity.class);
        // Tapping the second category row (index 1) sends position 2, so the position passed on
        // counts from 1.
        SpeakingDetailsActivity details = tapToOpen(speaking, row(speaking, R.id.categ_recycler, 1), SpeakingDetailsActivity.class);
        assertEquals(2, details.getIntent().getIntExtra("position", 0));
        assertEquals("At the Restaurant", text(details.getWindow().getDecorView(), R.id.tv_title));

        // The speaker on the third phrase row (index 2) speaks that row's Arabic text.
        row(details, R.id.my_recycler, 2).findViewById(R.id.iv_arabic_speaker).performClick();
        ttsReady();
        assertEquals("الحساب من فضلك.", tts().getLastSpokenText());
    }

    @Test
    public void rowsWithANullFieldAreGone() {
        // Started with no intent at all, the category list must still build.
        SpeakingAtivity speaking = start(SpeakingAtivity.class, null);
        RecyclerView categories = speaking.findViewById(R.id.categ_recycler);
        // Only four categories remain once rows with a null field are dropped, and the fourth of
        // them, at index 3, is "At the Market".
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("At the Market", text(row(speaking, R.id.categ_recycler, 3), R.id.tv_name));

        // Position 4 matches the 1-based numbering of "At the Market" at row index 3.
        Intent market = new Intent().putExtra("categName", "At the Market").putExtra("position", 4);
        SpeakingDetailsActivity details = start(SpeakingDetailsActivity.class, market);
        RecyclerView phrases = details.findViewById(R.id.my_recycler);
        // Three phrases remain in that category, and the last of them sits at index 2.
        assertEquals(3, phrases.getAdapter().getItemCount());
        assertEquals("I will take it.", text(row(details, R.id.my_recycler, 2), R.id.tv_english));
    }
}
