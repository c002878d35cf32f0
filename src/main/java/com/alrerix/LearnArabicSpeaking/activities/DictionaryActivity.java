/*
 * Searches the app's word entries for a typed English or Arabic word and lists each match. The
 * list view's adapter wraps the shared Constants.arrayListDictionary1 list itself. So search
 * refills that list in place and then notifies the adapter, rather than building a new adapter.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.modelclasses.DictionaryRecord;
import com.alrerix.LearnArabicSpeaking.utils.Constants;

/**
 * Looks a typed English or Arabic word up in the app's entries and lists the matches, which are
 * kept in Constants.arrayListDictionary1.
 */
public class DictionaryActivity extends AppCompatActivity {
    private EditText etWord;
    private ArrayAdapter<DictionaryRecord> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        etWord = findViewById(R.id.et_word);
        // The adapter is given the shared list itself, which is why search edits that list in
        // place instead of replacing it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Constants.arrayListDictionary1);
        ((ListView) findViewById(R.id.list_results)).setAdapter(adapter);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
    }

    private void search() {
        String word = etWord.getText().toString().trim();
        // The list is cleared before the empty check, so an empty search also wipes the results
        // shown.
        Constants.arrayListDictionary1.clear();
        if (word.isEmpty()) {
            Constants.showToast(this, "Please type a word");
        } else {
            Constants.arrayListDictionary1.addAll(DBManager.getInstance(this).searchDictionary(word));
            if (Constants.arrayListDictionary1.isEmpty()) {
                Constants.showToast(this, "No match found");
            }
        }
        // This runs on every path, the empty-input one included, so a cleared list is redrawn too.
        adapter.notifyDataSetChanged();
    }
}
