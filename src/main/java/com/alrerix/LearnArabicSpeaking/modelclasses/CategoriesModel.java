package com.alrerix.LearnArabicSpeaking.modelclasses;

/**
 * A row of a learning category: the category's name and, for an entry, its English and Arabic.
 * A category of the list has no entry text.
 */
public class CategoriesModel {
    private final String categories;
    private final String english_ord;
    private final String arabic_word;

    public CategoriesModel(String categories, String english_ord, String arabic_word) {
        this.categories = categories;
        this.english_ord = english_ord;
        this.arabic_word = arabic_word;
    }

    public String getCategories() {
        return categories;
    }

    public String getEnglish_ord() {
        return english_ord;
    }

    public String getArabic_word() {
        return arabic_word;
    }
}
