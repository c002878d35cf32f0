/*
 * RecyclerView adapter for a category's entries: each row shows getEnglish_ord and getArabic_word.
 * Its two speaker icons send "EnglishSpeaker" or "ArabicSpeaker" with the row's position to the
 * listener. The listener gets no entry, only the position to look it up in the same list, and only
 * the command string to tell the icons apart.
 */
package com.alrerix.LearnArabicSpeaking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.modelclasses.CategoriesModel;

import java.util.ArrayList;

/**
 * Lists entries with their English and Arabic; the two speaker icons report "EnglishSpeaker" and
 * "ArabicSpeaker" with the row's position.
 */
public class ContentDetailsAdapter extends RecyclerView.Adapter<ContentDetailsAdapter.ViewHolder> {
    private final Context context;
    /**
     * The list is held by reference, so a position reported to the listener indexes this same
     * list.
     */
    private final ArrayList<CategoriesModel> list;
    private ItemClickListner clickListener;

    /**
     * Every caller passes false for isFavorite: no list shows favourites.
     */
    public ContentDetailsAdapter(Context context, ArrayList<CategoriesModel> list, boolean isFavorite) {
        this.context = context;
        this.list = list;
    }

    public void setClickListener(ItemClickListner clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_details, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvEnglish.setText(list.get(position).getEnglish_ord());
        holder.tvArabic.setText(list.get(position).getArabic_word());
        // Click listeners are set on each bind, replacing those from the item the recycled row
        // showed before. They read the holder's position at tap time, not the bound one.
        holder.ivEnglishSpeaker.setOnClickListener(view -> report(view, holder, "EnglishSpeaker"));
        holder.ivArabicSpeaker.setOnClickListener(view -> report(view, holder, "ArabicSpeaker"));
    }

    /**
     * Both icons share this method; with no listener set, a tap does nothing.
     */
    private void report(View view, ViewHolder holder, String command) {
        if (clickListener != null) {
            clickListener.onClick(view, holder.getAdapterPosition(), command);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvEnglish, tvArabic;
        final ImageView ivEnglishSpeaker, ivArabicSpeaker;

        ViewHolder(View view) {
            super(view);
            tvEnglish = view.findViewById(R.id.tv_english);
            tvArabic = view.findViewById(R.id.tv_arabic);
            ivEnglishSpeaker = view.findViewById(R.id.iv_english_speaker);
            ivArabicSpeaker = view.findViewById(R.id.iv_arabic_speaker);
        }
    }
}
