package com.alrerix.LearnArabicSpeaking.activities;

/**
 * Buttons of a word page: start the word's quiz, or move to the next page.
 */
public interface ItemRefreshListner {
    void onClick(int id, String eng, String word);

    void onClicknext(int page);
}
