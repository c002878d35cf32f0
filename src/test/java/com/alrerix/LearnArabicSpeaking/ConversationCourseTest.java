/*
 * Walks the conversation course end to end: it opens a category from the course list, runs the
 * three-step quiz on its first word, and checks that the result screen continues at the next page
 * and that the course row's percent rises. Other tests check that a wrong quiz choice keeps Next
 * disabled while the right one enables it, that every MediaPlayer the quiz creates ends released,
 * and that each listed row opens the category it names. Quiz steps are read from the fragment in
 * R.id.content after the main looper is idled.
 */
package com.alrerix.LearnArabicSpeaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrerix.LearnArabicSpeaking.activities.CategoryDetail;
import com.alrerix.LearnArabicSpeaking.activities.ConversationCatActivity;
import com.alrerix.LearnArabicSpeaking.activities.DBHelper;
import com.alrerix.LearnArabicSpeaking.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.activities.QuizActivity;
import com.alrerix.LearnArabicSpeaking.activities.ResultActivity;
import com.alrerix.LearnArabicSpeaking.activities.ThirdFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The conversation course and a word's quiz. */
public class ConversationCourseTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads one course row's percent label, laid out by row() so its holder exists.
     */
    private static String percent(ConversationCatActivity activity, int row) {
        return text(row(activity, R.id.phrase_recycler, row), R.id.tv_count);
    }

    /**
     * Idles first so a fragment change queued by the previous Next tap has run before the step is
     * read.
     */
    private static View quizStep(QuizActivity quiz) {
        idle();
        Fragment step = quiz.getSupportFragmentManager().findFragmentById(R.id.content);
        return step.getView();
    }

    /** The choice that shows (or, with right false, does not show) the Arabic word; null if none does. */
    private static View choice(View step, String word, boolean right) {
        // Checks the three option labels in order and returns the first whose match with the word
        // equals right. With right false and options "مرحبا", X, Y, the view for X is returned.
        for (int id : new int[]{R.id.tvOption1, R.id.tvOption2, R.id.tvOption3}) {
            if (text(step, id).equals(word) == right) {
                return step.findViewById(id);
            }
        }
        return null;
    }

    /**
     * Takes the pager's first child as the first word's page; tapToOpen then asserts that its quiz
     * button started QuizActivity.
     */
    private static QuizActivity firstWordQuiz(CategoryDetail detail) {
        ViewPager pager = detail.findViewById(R.id.viewpager);
        View page = pager.getChildAt(0);
        return tapToOpen(detail, page.findViewById(R.id.btn_quiz), QuizActivity.class);
    }

    @Test
    public void learningAWordMovesThePercentAndTheOpeningPage() {
        MainActivity home = home();
        ConversationCatActivity course = tapToOpen(home, home.findViewById(R.id.card_conv), ConversationCatActivity.class);
        assertEquals("0%", percent(course, 0));
        CategoryDetail detail = tapToOpen(course, row(course, R.id.phrase_recycler, 0), CategoryDetail.class);
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());

        QuizActivity quiz = firstWordQuiz(detail);
        assertEquals("Greetings", text(quiz.getWindow().getDecorView(), R.id.tv_title));
        View first = quizStep(quiz);
        assertEquals("Hello", text(first, R.id.tvEnglish));
        assertEquals("مرحبا", text(first, R.id.tvArabic));
        // The first step shows the word and its Arabic; Next moves to the choice step.
        first.findViewById(R.id.btNext).performClick();

        View second = quizStep(quiz);
        assertEquals("Hello", text(second, R.id.tvWord));
        // Picking the right Arabic enables Next, so the following tap advances.
        choice(second, "مرحبا", true).performClick();
        second.findViewById(R.id.btNext).performClick();

        View third = quizStep(quiz);
        assertTrue(quiz.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ThirdFragment);
        third.findViewById(R.id.iv_speaker).performClick();
        // The engine is reported ready after the speaker tap, and the Arabic word must then be the
        // last text spoken.
        ttsReady();
        assertEquals("مرحبا", tts().getLastSpokenText());
        third.findViewById(R.id.btNext).performClick();
        // Next on the last step finishes the quiz and must have started ResultActivity.
        assertTrue(quiz.isFinishing());

        ResultActivity result = start(ResultActivity.class, opened(quiz, ResultActivity.class));
        assertEquals("Hello", text(result.getWindow().getDecorView(), R.id.description));
        CategoryDetail next = tapToOpen(result, result.findViewById(R.id.btnContinue), CategoryDetail.class);
        // Continue reopens the category on page 1, the word after the one just learned.
        assertEquals(1, ((ViewPager) next.findViewById(R.id.viewpager)).getCurrentItem());

        // A freshly started course list shows one of three words learned as 33%.
        assertEquals("33%", percent(start(ConversationCatActivity.class, null), 0));
    }

    @Test
    public void aWrongChoiceKeepsNextDisabledAndEverySoundIsReleasedOncePlayed() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player reports a 100 ms duration with no preparation delay, so one second of
        // looper time lets each sound play to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Collects the shadow of every MediaPlayer the app creates during the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        CategoryDetail detail = start(CategoryDetail.class, new Intent().putExtra("cat_id", 0));
        View second;
        View wrong;
        // Repeats the quiz until the choice step offers at least one option that is not the right
        // word.
        do {
            // The two other choices are drawn at random from the category and may both be right.
            QuizActivity quiz = firstWordQuiz(detail);
            quizStep(quiz).findViewById(R.id.btNext).performClick();
            second = quizStep(quiz);
            wrong = choice(second, "مرحبا", false);
        } while (wrong == null);
        View next = second.findViewById(R.id.btNext);
        // Next starts disabled, stays so after a wrong choice, is enabled by the right one and is
        // disabled again by a later wrong one.
        assertFalse(next.isEnabled());
        wrong.performClick();
        assertFalse(next.isEnabled());
        choice(second, "مرحبا", true).performClick();
        assertTrue(next.isEnabled());
        wrong.performClick();
        assertFalse(next.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Exactly three players were created over the whole test, the loop included, and each must
        // have reached END, that is, been released.
        assertEquals(3, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void everyRowOpensTheCategoryItShowsWithItsOwnPercent() {
        // Marks one word of category 18 and two of category 19 as favorites. Rows 16, 17 and 18
        // then show 0%, 33% and 66%, so each of these rows shows the category one above its index.
        // Two of three is 66.7, shown as 66%, so the percent is cut, not rounded.
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.setFavorite(db.getAllEngWordsofCategory(18).get(0).getId());
        db.setFavorite(db.getAllEngWordsofCategory(19).get(0).getId());
        db.setFavorite(db.getAllEngWordsofCategory(19).get(1).getId());
        ConversationCatActivity course = start(ConversationCatActivity.class, null);
        assertEquals("0%", percent(course, 16));
        assertEquals("33%", percent(course, 17));
        assertEquals("66%", percent(course, 18));

        // Each checked row must open a CategoryDetail and then a quiz, both titled with the row's
        // label.
        int[] rows = {1, 8, 9, 10, 11, 12, 13, 14};
        String[] names = {"General Conversation", "Shopping", "Colours", "Regions and Towns", "Countries",
                "Tourist Attractions", "Family", "Dating"};
        for (int i = 0; i < rows.length; i++) {
            String name = text(row(course, R.id.phrase_recycler, rows[i]), R.id.tv_prase);
            assertEquals(names[i], name);
            // row() lays the recycler out again on every call, so the view clicked is the freshly
            // bound one.
            row(course, R.id.phrase_recycler, rows[i]).performClick();
            idle();
            CategoryDetail detail = start(CategoryDetail.class, opened(course, CategoryDetail.class));
            assertEquals(name, text(detail.getWindow().getDecorView(), R.id.tv_title));
            QuizActivity quiz = firstWordQuiz(detail);
            assertEquals(name, text(quiz.getWindow().getDecorView(), R.id.tv_title));
        }
    }
}
