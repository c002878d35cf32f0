/*
 * Pager adapter that inflates one page per DataModel when the pager asks for it. The quiz button
 * reports the word's id, English and Arabic, and the next button reports the page's position; the
 * listener decides what follows. Pages are the inflated views themselves, added to and removed
 * from the container here.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alrerix.LearnArabicSpeaking.R;

import java.util.ArrayList;

/**
 * One page a word: its English and Arabic, a button that starts its quiz and one for the next
 * page.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<DataModel> dataModels;
    private final ItemRefreshListner listener;

    public ViewPagerAdapter(Context context, ArrayList<DataModel> dataModels, ItemRefreshListner listener) {
        this.context = context;
        this.dataModels = dataModels;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dataModels.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_viewpager, container, false);
        DataModel model = dataModels.get(position);
        ((TextView) view.findViewById(R.id.tv_english)).setText(model.getEnglish());
        ((TextView) view.findViewById(R.id.tv_arabic)).setText(model.getArabic());
        view.findViewById(R.id.btn_quiz).setOnClickListener(v ->
                listener.onClick(model.getId(), model.getEnglish(), model.getArabic()));
        // This reports this page's own position, not the next one; moving on and handling the last
        // page are left to the listener.
        view.findViewById(R.id.btn_next).setOnClickListener(v -> listener.onClicknext(position));
        // The view is added here, and destroyItem removes it again when the pager drops the page.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
