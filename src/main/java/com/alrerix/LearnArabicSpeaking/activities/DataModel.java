package com.alrerix.LearnArabicSpeaking.activities;

/**
 * A word of the conversation course: its database id, the English and the Arabic.
 */
public class DataModel {
    private final int id;
    private final String english;
    private final String arabic;

    public DataModel(int id, String english, String arabic) {
        this.id = id;
        this.english = english;
        this.arabic = arabic;
    }

    public int getId() {
        return id;
    }

    public String getEnglish() {
        return english;
    }

    public String getArabic() {
        return arabic;
    }
}
