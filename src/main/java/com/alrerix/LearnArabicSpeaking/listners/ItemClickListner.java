package com.alrerix.LearnArabicSpeaking.listners;

import android.view.View;

/**
 * A tap on a list row: the row's position and a word naming what was tapped.
 */
public interface ItemClickListner {
    void onClick(View view, int position, String command);
}
