/*
 * Word-by-word translator: splits the trimmed input on runs of whitespace and looks each word up
 * through DBManager.translateWord in the direction the switch picks. It joins the results with
 * single spaces and keeps any word that has no entry as typed.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kyleduo.switchbutton.SwitchButton;
import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.utils.Constants;

/**
 * Translates typed English into Arabic, or Arabic into English with the switch on, word by word
 * from the app's entries. Unknown words are kept as they are.
 */
public class TranslatorActivity extends AppCompatActivity {
    private EditText etInput;
    private TextView tvResult;
    private SwitchButton switchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);
        etInput = findViewById(R.id.et_input);
        tvResult = findViewById(R.id.tv_result);
        switchButton = findViewById(R.id.switchButton);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_translate).setOnClickListener(v -> translate());
    }

    private void translate() {
        String text = etInput.getText().toString().trim();
        if (text.isEmpty()) {
            tvResult.setText("");
            Constants.showToast(this, "Please type something to translate");
            return;
        }
        // Switch off means English to Arabic; switch on means Arabic to English.
        boolean toArabic = !switchButton.isChecked();
        StringBuilder result = new StringBuilder();
        // The input was trimmed, so there is no empty leading token; "good   morning" gives two
        // words. Punctuation stays attached, so "hello," is looked up as is.
        for (String word : text.split("\\s+")) {
            String translated = DBManager.getInstance(this).translateWord(word, toArabic);
            // A space goes before every word but the first, so the result has single spaces and no
            // leading one.
            result.append(result.length() > 0 ? " " : "").append(translated != null ? translated : word);
        }
        tvResult.setText(result);
    }
}
