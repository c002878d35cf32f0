package com.alrerix.LearnArabicSpeaking.activities;

import com.alrerix.LearnArabicSpeaking.dbhelpher.DBManager;

/**
 * The phrases of one speaking category ("categName" is the title, the 1-based "position" its id),
 * shown and spoken as CategoryDetailsActivity shows and speaks a category's entries.
 */
public class SpeakingDetailsActivity extends CategoryDetailsActivity {

    @Override
    public void setAdapter() {
        arrayList = DBManager.getInstance(this).getSpeakingDetails(getIntent().getIntExtra("position", 1));
        super.setAdapter();
    }
}
