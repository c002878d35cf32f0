/*
 * RecyclerView adapter listing the getCategories name of each CategoriesModel. Its wildcard list
 * type lets it serve subclass lists as well. A row tap reports the view, the row's current
 * position and its name to the listener set with setClickListener. While no listener is set, taps
 * do nothing.
 */
package com.alrerix.LearnArabicSpeaking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.R;
import com.alrerix.LearnArabicSpeaking.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.modelclasses.CategoriesModel;

import java.util.ArrayList;

/**
 * Lists category names; a tap reports the row's position and name.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
    private final Context context;
    /**
     * The wildcard type lets BasicConvAdapter hand in a list of BasicConvModel; the adapter only
     * reads the list.
     */
    private final ArrayList<? extends CategoriesModel> list;
    private ItemClickListner clickListener;

    /**
     * Every caller passes false for isFavorite: no list shows favourites.
     */
    public ContentAdapter(Context context, ArrayList<? extends CategoriesModel> list, boolean isFavorite) {
        this.context = context;
        this.list = list;
    }

    public void setClickListener(ItemClickListner clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getCategories());
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time rather than captured at bind, so a row moved since
            // binding reports where it is now.
            int pos = holder.getAdapterPosition();
            if (clickListener != null) {
                clickListener.onClick(view, pos, list.get(pos).getCategories());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
