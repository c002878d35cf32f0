/*
 * First quiz step: fills the two text views from the "eng" and "word" arguments. On Next it swaps
 * in SecondFragment in the activity's content container and hands over this fragment's argument
 * bundle unchanged.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrerix.LearnArabicSpeaking.R;

/**
 * First quiz step: shows the word in English and Arabic. Next opens SecondFragment with the same
 * four arguments.
 */
public class FirstFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        ((TextView) view.findViewById(R.id.tvEnglish)).setText(getArguments().getString("eng"));
        ((TextView) view.findViewById(R.id.tvArabic)).setText(getArguments().getString("word"));
        view.findViewById(R.id.btNext).setOnClickListener(v -> {
            Fragment secondFragment = new SecondFragment();
            // Reusing this fragment's own bundle carries every argument along, "id" and "cat"
            // included, not just the two shown here.
            secondFragment.setArguments(getArguments());
            // This is a replace with no back-stack entry, so Back leaves the activity instead of
            // returning to this step.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, secondFragment).commit();
        });
        return view;
    }
}
