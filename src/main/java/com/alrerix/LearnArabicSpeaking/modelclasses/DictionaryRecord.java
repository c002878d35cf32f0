package com.alrerix.LearnArabicSpeaking.modelclasses;

/**
 * A dictionary match: an English entry and its Arabic. toString is the text of its list row.
 */
public class DictionaryRecord {
    private final String english;
    private final String arabic;

    public DictionaryRecord(String english, String arabic) {
        this.english = english;
        this.arabic = arabic;
    }

    @Override
    public String toString() {
        return english + "\n" + arabic;
    }
}
