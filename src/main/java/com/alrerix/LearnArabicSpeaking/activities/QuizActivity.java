/*
 * Shows a category's header image and title, may load an expandable banner ad, and hosts the quiz
 * steps in R.id.content, starting with FirstFragment. The category id, row id, word and English
 * text arrive as intent extras and pass unchanged into the fragment's arguments. The activity
 * registers itself with the app-open manager as a banner close listener, which calls closead and
 * showad to hide or reload the banner. The banner is loaded in onCreate, closead and showad only
 * when the removeads preference is false and Constants.mbanner is true.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.utils.Constants;
import com.alrerix.LearnArabicSpeaking.utils.Global;

public class QuizActivity extends AppCompatActivity implements BannerCloseListener {
    LinearLayout bannerContainer;
    public ExpnadableBanner expnadableBanner;
    ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        View view = findViewById(R.id.seprater);
        Intent intent = getIntent();
        // Registers this activity so the app-open manager can call closead and showad on it.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);
        // A missing extra defaults to 0, so an intent without "cat" shows the Greetings header and
        // the fragment also receives cat 0; the same holds for "id".
        int cat_id = intent.getIntExtra("cat",0);
        int Sqlid = intent.getIntExtra("id",0);
        String word = intent.getStringExtra("word");
        String eng = intent.getStringExtra("eng");

        imageView = findViewById(R.id.img);
        TextView textViewtitle = findViewById(R.id.tv_title);
        // Maps cat ids 0 to 19 to a title and drawable; any other id leaves the image and title
        // that the layout provides. Ids 1 and 13 both use the family drawable.
        if(cat_id == 0){
            imageView.setImageDrawable(getDrawable(R.drawable.greeting));
            textViewtitle.setText("Greetings");
        }else if(cat_id == 1){
            imageView.setImageDrawable(getDrawable(R.drawable.family));
            textViewtitle.setText("General Conversation");
        }else if(cat_id == 2){
            textViewtitle.setText("Numbers");
            imageView.setImageDrawable(getDrawable(R.drawable.numbers));
        }else if(cat_id == 3){
            textViewtitle.setText("Time");
            imageView.setImageDrawable(getDrawable(R.drawable.time));
        }else if(cat_id == 4){
            textViewtitle.setText("Directions");
            imageView.setImageDrawable(getDrawable(R.drawable.direction));
        }else if(cat_id == 5){
            textViewtitle.setText("Transportation");
            imageView.setImageDrawable(getDrawable(R.drawable.transportation));
        }else if(cat_id == 6){
            textViewtitle.setText("Accommodation");
            imageView.setImageDrawable(getDrawable(R.drawable.accomodation));
        }else if(cat_id == 7){
            textViewtitle.setText("Eatings");
            imageView.setImageDrawable(getDrawable(R.drawable.eating));
        }else if(cat_id == 8){
            textViewtitle.setText("Shopping");
            imageView.setImageDrawable(getDrawable(R.drawable.shopping));
        }else if(cat_id == 9){
            textViewtitle.setText("Colours");
            imageView.setImageDrawable(getDrawable(R.drawable.colours));
        }else if(cat_id == 10){
            textViewtitle.setText("Regions and Towns");
            imageView.setImageDrawable(getDrawable(R.drawable.regions));
        }else if(cat_id == 11){
            textViewtitle.setText("Countries");
            imageView.setImageDrawable(getDrawable(R.drawable.countries));
        }else if(cat_id == 12){
            textViewtitle.setText("Tourist Attractions");
            imageView.setImageDrawable(getDrawable(R.drawable.tourist));
        }else if(cat_id == 13){
            textViewtitle.setText("Family");
            imageView.setImageDrawable(getDrawable(R.drawable.family));
        }else if(cat_id == 14){
            textViewtitle.setText("Dating");
            imageView.setImageDrawable(getDrawable(R.drawable.dating));
        }else if(cat_id == 15){
            textViewtitle.setText("Emergency");
            imageView.setImageDrawable(getDrawable(R.drawable.emergency));
        }else if(cat_id == 16){
            textViewtitle.setText("Feeling Sick");
            imageView.setImageDrawable(getDrawable(R.drawable.feelingsick));
        }else if(cat_id == 17){
            textViewtitle.setText("Tounge And Twiters");
            imageView.setImageDrawable(getDrawable(R.drawable.tounge));
        }else if(cat_id == 18){
            textViewtitle.setText("Occasional Phrases");
            imageView.setImageDrawable(getDrawable(R.drawable.phrases));
        }else if(cat_id == 19){
            textViewtitle.setText("Body Parts");
            imageView.setImageDrawable(getDrawable(R.drawable.bodyparts));
        }


        bannerContainer = findViewById(R.id.bannerContainer);
        // The banner object is created whatever the ad settings are; only loading it depends on
        // the removeads preference (false when unset) and on Constants.mbanner.
        expnadableBanner = new ExpnadableBanner(bannerContainer, this,view);
        if (!SharedPref.getInstance(QuizActivity.this).getBooleanPref("removeads",false)) {
            if(Constants.mbanner){
                expnadableBanner.loadBannerAd();
            }
        }

        // The fragment gets the same extras under the same keys. When the activity is recreated,
        // the step that was showing is restored in R.id.content and kept.
        Fragment fragment = new FirstFragment();
        Bundle bundle = new Bundle();
        bundle.putString("word",word);
        bundle.putString("eng",eng);
        bundle.putInt("id",Sqlid);
        bundle.putInt("cat",cat_id);
        fragment.setArguments(bundle);
        // On recreation the fragment manager has already restored the shown step, so running
        // replace again would throw it away and restart the quiz at FirstFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    /**
     * Hides the banner only under the same two conditions that allow it to be loaded, so nothing
     * is closed when ads are off.
     */
    @Override
    public void closead() {
        if (!SharedPref.getInstance(QuizActivity.this).getBooleanPref("removeads",false)) {
            if(Constants.mbanner){
                expnadableBanner.closeBannerAd();
            }
        }
    }

    /**
     * Reloads the banner with the same checks as onCreate, so when removeads is true no banner
     * comes back after the manager signals.
     */
    @Override
    public void showad() {
        if (!SharedPref.getInstance(QuizActivity.this).getBooleanPref("removeads",false)) {
            if(Constants.mbanner){
                expnadableBanner.loadBannerAd();
            }
        }
    }
}
