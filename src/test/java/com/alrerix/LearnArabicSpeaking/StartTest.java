/*
 * Finds the launcher activity declared in the manifest through the package manager, starts it with
 * the launch intent, and walks its view tree. It prints the visible text and counts the visible
 * cards. The test also checks the translator row and that the application's current-activity
 * holder points at the started screen.
 */
package com.alrerix.LearnArabicSpeaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alrerix.LearnArabicSpeaking.utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher does: the manifest's launcher activity, in Robolectric. Run alone
 * (see the README), it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheHomeScreenWithItsTenCards() throws Exception {
        // Resolving the launch intent from the package manager tests the manifest's launcher entry
        // instead of naming a class in the test.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A null intent means no activity is declared as the launcher.
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // The root view is reached from a card known to be on the home screen, so the walk covers
        // the whole window.
        View home = activity.findViewById(R.id.card_learnArabic).getRootView();
        List<String> lines = new ArrayList<>();
        int cards = collect(home, lines);
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        lines.forEach(line -> System.out.println("  " + line));

        // Nine cards and the translator row.
        assertEquals(9, cards);
        assertNotNull(activity.findViewById(R.id.Rl_translator));
        // The application's lifecycle handler follows the screen in front.
        assertSame(activity, Global.currentActivity);
    }

    /**
     * Walks the tree depth-first, adding the text of each visible non-empty TextView and returning
     * the number of visible CardViews. An invisible or gone view returns 0 before its children are
     * visited, so its whole subtree is skipped. For example, a visible CardView holding a TextView
     * reading "Learn" adds 1 to the count and the line "Learn".
     */
    private static int collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(((TextView) view).getText().toString());
        }
        // A CardView adds 1 for itself, and its child cards are still counted below.
        int cards = view instanceof CardView ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cards += collect(((ViewGroup) view).getChildAt(i), lines);
            }
        }
        return cards;
    }
}
