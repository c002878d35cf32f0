/*
 * Shows the English text of the answered item and offers two exits. Continue advances the shared
 * position Constants.pos, saves it under "pos" and opens CategoryDetail for the same category. The
 * other button resets the position to 0 and only closes this screen.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.utils.Constants;

public class ResultActivity extends AppCompatActivity {
     Button btnContinue;
     Button btnNext;
     TextView textViewresult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        btnContinue = findViewById(R.id.btnContinue);
        btnNext = findViewById(R.id.btnNew);

        Intent intent = getIntent();
        // Defaults to 1 when no "cat" extra is present, where QuizActivity defaults to 0.
        int cat_id = intent.getIntExtra("cat",1);
        String word = intent.getStringExtra("eng");

        textViewresult = findViewById(R.id.description);
        textViewresult.setText(word);


        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a pos of 3 becomes 4, and 4 is kept in the static field and also
                // written to preferences.
                Constants.pos = Constants.pos + 1;
                SharedPref.getInstance(ResultActivity.this).savePref("pos",Constants.pos);
                Intent intent = new Intent(ResultActivity.this, CategoryDetail.class);
                // CategoryDetail reads the category under "cat_id", not the "cat" key this screen
                // received.
                intent.putExtra("cat_id",cat_id);
                startActivity(intent);
                // Finishing removes this result screen, so going back from CategoryDetail does not
                // return here.
                finish();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets only the in-memory position; the saved "pos" preference keeps its last
                // value.
                Constants.pos = 0;
                finish();
            }
        });
    }
}
