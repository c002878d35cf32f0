/*
 * Runs a one-question quiz: it shows an English prompt and three choices, one being the expected
 * Arabic word from the arguments and two drawn at random from Constants.dataModels, in shuffled
 * order. Tapping a choice compares its text with the expected word, plays a right or wrong sound,
 * highlights that choice, and enables Next only on a match. Next replaces the view in R.id.content
 * with a ThirdFragment, passing word, eng, id and cat forward. onCreateView reads those keys
 * straight from getArguments(), so arguments must be set before the fragment is shown.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SecondFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    TextView text;
    TextView tvOption1,tvOption2,tvOption3;
    Button btnNext;
    String word;
    /**
     * Gets the expected word first, then two random words in setOptions; all three end up shuffled
     * across the three choice views.
     */
    List<String>options=new ArrayList<String>();

    public SecondFragment() {
        // Required empty public constructor
    }

    /**
     * Puts only param1 and param2 into the arguments; the word, eng, id and cat keys that
     * onCreateView needs must be put there by the caller.
     */
    public static SecondFragment newInstance(String param1, String param2) {
        SecondFragment fragment = new SecondFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_second2, container, false);
        tvOption1 = view.findViewById(R.id.tvOption1);
        tvOption2 = view.findViewById(R.id.tvOption2);
        tvOption3 = view.findViewById(R.id.tvOption3);
        text = view.findViewById(R.id.tvWord);
        btnNext = view.findViewById(R.id.btNext);
        // The int keys fall back to 0 when absent, while word and eng stay null if absent.
        int catid = getArguments().getInt("cat", 0);
        int id = getArguments().getInt("id", 0);
        word = getArguments().getString("word");
        String eng = getArguments().getString("eng");

        text.setText(eng);
        // The expected word has to be in the list before setOptions runs, so the shuffle places it
        // among the random words.
        options.add(word);
        setOptions();

        tvOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The check compares displayed text, so if a random word equals the expected word,
               // more than one choice counts as correct.
               if(tvOption1.getText().toString().equals(word)){
                       // Next becomes usable only after a correct pick, and any later wrong pick
                       // turns it off again.
                       btnNext.setEnabled(true);
                       Constants.setrightAnssound(getActivity());
                       // bg_options_off marks the correct pick and bg_quiz a wrong one; the other
                       // two are reset to bg_options so only one choice is highlighted at a time.
                       tvOption1.setBackgroundResource(R.drawable.bg_options_off);
                       tvOption2.setBackgroundResource(R.drawable.bg_options);
                       tvOption3.setBackgroundResource(R.drawable.bg_options);
               }else {
                   Constants.setwronAnssound(getActivity());
                   btnNext.setEnabled(false);
                   tvOption1.setBackgroundResource(R.drawable.bg_quiz);
                   tvOption2.setBackgroundResource(R.drawable.bg_options);
                   tvOption3.setBackgroundResource(R.drawable.bg_options);

               }
            }
        });

        tvOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tvOption2.getText().toString().equals(word)){
                    btnNext.setEnabled(true);
                    Constants.setrightAnssound(getActivity());
                            tvOption1.setBackgroundResource(R.drawable.bg_options);
                            tvOption2.setBackgroundResource(R.drawable.bg_options_off);
                            tvOption3.setBackgroundResource(R.drawable.bg_options);

                }else {
                    btnNext.setEnabled(false);
                    tvOption1.setBackgroundResource(R.drawable.bg_options);
                    tvOption2.setBackgroundResource(R.drawable.bg_quiz);
                    tvOption3.setBackgroundResource(R.drawable.bg_options);
                    Constants.setwronAnssound(getActivity());
                }

            }
        });

        tvOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tvOption3.getText().toString().equals(word)){
                    btnNext.setEnabled(true);
                            Constants.setrightAnssound(getActivity());
                            tvOption1.setBackgroundResource(R.drawable.bg_options);
                            tvOption2.setBackgroundResource(R.drawable.bg_options);
                            tvOption3.setBackgroundResource(R.drawable.bg_options_off);

                }else {
                            btnNext.setEnabled(false);

                    Constants.setwronAnssound(getActivity());
                            tvOption1.setBackgroundResource(R.drawable.bg_options);
                            tvOption2.setBackgroundResource(R.drawable.bg_options);
                            tvOption3.setBackgroundResource(R.drawable.bg_quiz);


                        }

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id, catid and eng are the local values read in onCreateView, captured by this
                // listener.
                Fragment thirdFragment = new ThirdFragment();
                Bundle bundle = new Bundle();
                bundle.putString("word",word);
                bundle.putString("eng",eng);
                bundle.putInt("id", id);
                bundle.putInt("cat", catid);
                thirdFragment.setArguments(bundle);
                // No back-stack entry is added for this replace.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content,thirdFragment).commit();
            }
        });


        return view;
    }

    /**
     * Fills the three choice views with the expected word plus two random Arabic words from
     * Constants.dataModels. That list must not be empty, because Random.nextInt(0) throws.
     */
    private void setOptions() {
        int[] arr=new int[4];
        Random r=new Random();
        int s= Constants.dataModels.size();

        for (int i=0;i<2;i++){
            // Indices are drawn independently in 0..s-1, so the two random words may repeat; with
            // s = 10 each draw is one of 0 to 9.
            arr[i]=r.nextInt(s);
            options.add(Constants.dataModels.get(arr[i]).getArabic());

        }

        // Shuffling after all three adds makes the correct word's slot random; for example [word,
        // a, b] might become [b, word, a], putting it in tvOption2.
        Collections.shuffle(options);
        tvOption1.setText(options.get(0));
        tvOption2.setText(options.get(1));
        tvOption3.setText(options.get(2));

    }

}
