/*
 * Last quiz step: shows the word's English and Arabic from the arguments and speaks the Arabic
 * through the shared text-to-speech helper. On Next it marks the word learned through DBHelper,
 * then opens ResultActivity with the category and English. The hosting activity is finished, so
 * Back does not return to the quiz.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.utils.TextToSpeechHelpers;

import java.util.Locale;

/**
 * Last quiz step: shows the word again and can speak its Arabic. Next marks the word learned and
 * opens ResultActivity in place of the quiz.
 */
public class ThirdFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third, container, false);
        String eng = getArguments().getString("eng");
        String word = getArguments().getString("word");
        ((TextView) view.findViewById(R.id.tvEnglish)).setText(eng);
        ((TextView) view.findViewById(R.id.tvArabic)).setText(word);
        view.findViewById(R.id.iv_speaker).setOnClickListener(v -> speak(word));
        view.findViewById(R.id.btNext).setOnClickListener(v -> {
            // setFavorite matches the database id column, so "id" must be a word's database id. A
            // missing argument reads as 0.
            new DBHelper(getActivity()).setFavorite(getArguments().getInt("id"));
            Intent intent = new Intent(getActivity(), ResultActivity.class);
            intent.putExtra("cat", getArguments().getInt("cat"));
            intent.putExtra("eng", eng);
            startActivity(intent);
            // Finishing here removes the quiz activity from the stack once the result screen is
            // started.
            getActivity().finish();
        });
        return view;
    }

    /**
     * The first tap starts the shared engine and speaks once it is ready.
     */
    private void speak(String word) {
        TextToSpeechHelpers tts = TextToSpeechHelpers.getInstance();
        if (!tts.isTtsInitialized()) {
            tts.initializeTts(new TextToSpeechHelpers.iTtsListener() {
                @Override
                public void onInitialized() {
                    // This re-enters speak once the engine is ready; the initialized check then
                    // passes, so the locale is set and the word spoken. On an init error nothing
                    // is spoken.
                    speak(word);
                }

                @Override
                public void onInitializationError() {
                }
            });
            return;
        }
        // The engine is one shared instance, so the Arabic (Saudi Arabia) locale is set again on
        // every call rather than once.
        tts.setLocale(new Locale("ar", "SA"), true, false);
        tts.speakData(word);
    }
}
