package com.alrerix.LearnArabicSpeaking.activities;

/**
 * A tap on a conversation category row, with its position and English name.
 */
public interface ItemClickListener {
    void selectedItem(int position, String cat_name);
}
