package com.alrerix.LearnArabicSpeaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.utils.TextToSpeechHelpers;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;

/**
 * Helpers for the job tests: screens are started as the app starts them, from the intents that the
 * previous screen sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Each test gets a new application, so the app's singletons must not outlive the last one. */
    @Before
    public void forgetSingletons() throws Exception {
        setField(null, DBManager.class, "instance", null);
        setField(null, TextToSpeechHelpers.class, "instance", null);
    }

    protected static void setField(Object target, Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static MainActivity home() {
        return start(MainActivity.class, null);
    }

    /** Taps a view and starts the screen that the tap asked for, which must be of the given type. */
    protected static <T extends Activity> T tapToOpen(Activity from, View view, Class<T> type) {
        view.performClick();
        idle();
        return start(type, opened(from, type));
    }

    protected static Intent opened(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 5000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the text-to-speech engine that the app created report that it is ready. */
    protected static void ttsReady() {
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    protected static ShadowTextToSpeech tts() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }
}
