package com.alrerix.LearnArabicSpeaking.activities;

/**
 * A word of the conversation course: its database id, the English and, under getRussian, the
 * Arabic.
 */
public class DataModel {
    private final int id;
    private final String english;
    private final String russian;

    public DataModel(int id, String english, String russian) {
        this.id = id;
        this.english = english;
        this.russian = russian;
    }

    public int getId() {
        return id;
    }

    public String getEnglish() {
        return english;
    }

    public String getRussian() {
        return russian;
    }
}
