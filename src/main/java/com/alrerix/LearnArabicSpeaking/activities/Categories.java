package com.alrerix.LearnArabicSpeaking.activities;

/**
 * A conversation category row: the English name and the Arabic name.
 */
public class Categories {
    private String category_name;
    private String arabic_name;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getArabic_name() {
        return arabic_name;
    }

    public void setArabic_name(String arabic_name) {
        this.arabic_name = arabic_name;
    }
}
