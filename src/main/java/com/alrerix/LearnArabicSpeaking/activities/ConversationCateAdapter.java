/*
 * Reads each row's percentage from the map the activity built and sets it on both the text and the
 * progress bar. Taps are passed back through ItemClickListener.selectedItem with the row's current
 * position and English name.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Binds category rows. Each row shows the English name, the Arabic name, a favourite percentage
 * and a cycling background image.
 */
public class ConversationCateAdapter extends RecyclerView.Adapter<ConversationCateAdapter.MyViewHolder> {

    ArrayList<Categories> categoriesList;
    private Context context;

    private Activity activity;
    private ItemClickListener listener;
    /**
     * These names are looked up as drawables at bind time, so a name with no matching drawable is
     * skipped at run time instead of failing the build.
     */
    List<String> imageResources = Arrays.asList("roundwindow", "interior", "chairs", "library");
    private Map<Integer, Integer> favoriteCount;

    public ConversationCateAdapter(Context context, Map<Integer, Integer> favoriteCount,
                                   ArrayList<Categories> categoriesList,
                                   Activity activity,
                                   ItemClickListener listener)
    {

              this.favoriteCount = favoriteCount;
              this.categoriesList = categoriesList;
              this.context = context;
              this.activity = activity;
              this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_conversationcategory, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.tv_prase.setText(categoriesList.get(position).getCategory_name());
        holder.tv_urdu.setText(categoriesList.get(position).getArabic_name());
        // Percentages are keyed by category id: position + 1, and position + 2 from row 17 on,
        // as selectedItem skips one id there. Missing ids show 0%.
        int countValue = favoriteCount.getOrDefault(position > 16 ? position + 2 : position + 1, 0);
        holder.tv_count.setText(countValue + "%");
        holder.progressBar.setProgress(countValue);

        // Row 5 gives 5 % 4 = 1, which is "interior"; every four rows the images repeat.
        int index = position % imageResources.size(); // Get the index of the image
        String drawableName = "drawable/" + imageResources.get(index);
        // getIdentifier returns 0 when no drawable has that name, and the check below then leaves
        // the image as it was.
        int drawableId = context.getResources().getIdentifier(drawableName, null, context.getPackageName());
        if (drawableId > 0) {
            holder.imageView.setImageResource(drawableId); // Set the image
        }

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the click happens rather than taken from the bind,
                    // so it matches the row's current place in the list.
                    listener.selectedItem(holder.getAdapterPosition(), categoriesList.get(holder.getAdapterPosition()).getCategory_name());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return categoriesList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_prase, tv_urdu, tv_count;
        CardView llItem;
        ProgressBar progressBar;
        ImageView imageView;

        /**
         * Looks up each child view once per inflated row, so onBindViewHolder only has to set
         * values.
         */
        MyViewHolder(View view){
                super(view);

            llItem = view.findViewById(R.id.cardViewLayout);
            progressBar = view.findViewById(R.id.quiz_progress_bar);
            tv_prase = view.findViewById(R.id.tv_prase);
            tv_urdu = view.findViewById(R.id.tv_urdu);
            tv_count = view.findViewById(R.id.tv_count);
            imageView = view.findViewById(R.id.btnplay);

        }
    }



}
