package com.alrerix.LearnArabicSpeaking.activities;

/**
 * A conversation category row: the English name, and under image_path the Arabic label.
 */
public class Categories {
    private String category_name;
    private String image_path;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
}
