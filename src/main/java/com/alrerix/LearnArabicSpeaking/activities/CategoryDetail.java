/*
 * Shows the word cards of one category in a ViewPager; the "cat_id" extra picks the category and
 * defaults to 1. The cat_id chooses a title and image from a fixed chain for 0 to 19. Words are
 * then loaded through DBHelper into the shared Constants.dataModels, and the pager opens at the
 * index returned by getFavoriteCount for cat_id + 1. Through ItemRefreshListner the pager adapter
 * reports taps: onClick opens QuizActivity and finishes this screen, and onClicknext moves forward
 * one page. Like the category list, it registers as the app open manager's BannerCloseListener.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.utils.Constants;
import com.alrerix.LearnArabicSpeaking.utils.Global;

public class CategoryDetail extends AppCompatActivity implements ItemRefreshListner, BannerCloseListener {

    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    int cat_id;
    LinearLayout bannerContainer;
    public ExpnadableBanner expnadableBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        bannerContainer = findViewById(R.id.bannerContainer);
        View seprater = findViewById(R.id.seprater);
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);
        // The banner object is always created, but it loads only when ads are not removed and
        // Constants.mbanner is on. closead and showad repeat that gate.
        expnadableBanner = new ExpnadableBanner(bannerContainer, this, seprater );

        if (!SharedPref.getInstance(CategoryDetail.this).getBooleanPref("removeads", false) && Constants.mbanner)
            expnadableBanner.loadBannerAd();
        viewPager = findViewById(R.id.viewpager);
        cat_id = getIntent().getIntExtra("cat_id", 1);
        ImageView imgccategory = findViewById(R.id.img);
        TextView tvTitle = findViewById(R.id.tv_title);

        // A cat_id outside 0 to 19 matches no branch, so the layout's own image and title stay as
        // they are.
        if (cat_id == 0) {

            imgccategory.setImageDrawable(getDrawable(R.drawable.greeting));
            tvTitle.setText("Greetings");
        } else if (cat_id == 1) {

            imgccategory.setImageDrawable(getDrawable(R.drawable.family));
            tvTitle.setText("General Conversation");
        } else if (cat_id == 2) {

            tvTitle.setText("Numbers");
            imgccategory.setImageDrawable(getDrawable(R.drawable.numbers));

        } else if (cat_id == 3) {
            tvTitle.setText("Time");
            imgccategory.setImageDrawable(getDrawable(R.drawable.time));
        } else if (cat_id == 4) {
            tvTitle.setText("Directions");
            imgccategory.setImageDrawable(getDrawable(R.drawable.direction));
        } else if (cat_id == 5) {
            tvTitle.setText("Transportation");
            imgccategory.setImageDrawable(getDrawable(R.drawable.transportation));
        } else if (cat_id == 6) {
            tvTitle.setText("Accommodation");
            imgccategory.setImageDrawable(getDrawable(R.drawable.accomodation));
        } else if (cat_id == 7) {
            tvTitle.setText("Eatings");
            imgccategory.setImageDrawable(getDrawable(R.drawable.eating));
        } else if (cat_id == 8) {
            tvTitle.setText("Shopping");
            imgccategory.setImageDrawable(getDrawable(R.drawable.shopping));
        } else if (cat_id == 9) {
            tvTitle.setText("Colours");
            imgccategory.setImageDrawable(getDrawable(R.drawable.colours));

        } else if (cat_id == 10) {
            tvTitle.setText("Regions and Towns");
            imgccategory.setImageDrawable(getDrawable(R.drawable.regions));
        } else if (cat_id == 11) {

            tvTitle.setText("Countries");
            imgccategory.setImageDrawable(getDrawable(R.drawable.countries));

        } else if (cat_id == 12) {
            tvTitle.setText("Tourist Attractions");
            imgccategory.setImageDrawable(getDrawable(R.drawable.tourist));
        } else if (cat_id == 13) {
            tvTitle.setText("Family");
            imgccategory.setImageDrawable(getDrawable(R.drawable.family));

        } else if (cat_id == 14) {
            tvTitle.setText("Dating");
            imgccategory.setImageDrawable(getDrawable(R.drawable.dating));
        } else if (cat_id == 15) {
            tvTitle.setText("Emergency");
            imgccategory.setImageDrawable(getDrawable(R.drawable.emergency));

        } else if (cat_id == 16) {
            tvTitle.setText("Feeling Sick");
            imgccategory.setImageDrawable(getDrawable(R.drawable.feelingsick));

        } else if (cat_id == 17) {
            tvTitle.setText("Tounge And Twiters");
            imgccategory.setImageDrawable(getDrawable(R.drawable.tounge));

        } else if (cat_id == 18) {
            tvTitle.setText("Occasional Phrases");
            imgccategory.setImageDrawable(getDrawable(R.drawable.phrases));
        } else if (cat_id == 19) {
            tvTitle.setText("Body Parts");
            imgccategory.setImageDrawable(getDrawable(R.drawable.bodyparts));

        }
        DBHelper dbHelper = new DBHelper(this);
        // Stored in Constants, so the word list is shared outside this activity rather than held
        // only by the adapter.
        Constants.dataModels = dbHelper.getAllEngWordsofCategory(cat_id);
        viewPagerAdapter = new ViewPagerAdapter(CategoryDetail.this, Constants.dataModels, this);
        viewPager.setAdapter(viewPagerAdapter);
        // The query uses cat_id + 1, so cat_id 0 asks for 1. Its result is used directly as the
        // starting page index.
        int key=dbHelper.getFavoriteCount((cat_id+1));
        viewPagerAdapter.notifyDataSetChanged();
        Constants.pos=key;
        // Also saved in Constants.pos. ViewPager clamps an index past the end to the last page and
        // a negative one to the first.
        viewPager.setCurrentItem(Constants.pos);
    }

    @Override
    public void onClick(int pos, String name, String opt) {
        // Passes the category, the tapped position and both word strings to the quiz.
        Intent i = new Intent(this, QuizActivity.class);
        i.putExtra("cat", cat_id);
        i.putExtra("id", pos);
        i.putExtra("eng", name);
        i.putExtra("word", opt);
        startActivity(i);
        // Finishing removes this screen from the back stack, so leaving the quiz does not return
        // to it.
        finish();
    }

    @Override
    public void onClicknext(int pos) {
        // Example: on a 5-page pager, pos 3 moves to page 4. pos 4 gives 5, which is not below 5,
        // so the pager stays on the last page.
        int pos1 = pos + 1;
        if (pos1 < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(pos1);
        }
    }

    @Override
    public void closead() {
        if (!SharedPref.getInstance(CategoryDetail.this).getBooleanPref("removeads",false)) {
            if (Constants.mbanner) {
                // Called by the app open manager when its ad appears.
                expnadableBanner.closeBannerAd();
            }
        }
    }

    @Override
    public void showad() {
        if (!SharedPref.getInstance(CategoryDetail.this).getBooleanPref("removeads",false)) {
            if (Constants.mbanner) {
                // Restoring the banner loads a new ad rather than making the previous banner
                // visible again.
                expnadableBanner.loadBannerAd();
            }
        }
    }
}
