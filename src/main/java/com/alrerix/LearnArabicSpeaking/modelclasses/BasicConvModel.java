package com.alrerix.LearnArabicSpeaking.modelclasses;

/**
 * A speaking practice category, listed like a learning category.
 */
public class BasicConvModel extends CategoriesModel {

    public BasicConvModel(String category) {
        super(category, null, null);
    }

    public String getCategory() {
        return getCategories();
    }
}
