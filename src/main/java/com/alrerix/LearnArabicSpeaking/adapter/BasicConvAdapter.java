package com.alrerix.LearnArabicSpeaking.adapter;

import android.content.Context;

import com.alrerix.LearnArabicSpeaking.modelclasses.BasicConvModel;

import java.util.ArrayList;

/**
 * Lists the speaking practice categories the way ContentAdapter lists the learning ones.
 */
public class BasicConvAdapter extends ContentAdapter {

    public BasicConvAdapter(Context context, ArrayList<BasicConvModel> list, boolean isFavorite) {
        super(context, list, isFavorite);
    }
}
