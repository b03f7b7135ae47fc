/*
 * Feeds suggestion strings into a RecyclerView, coloring each row with the text color of the
 * current theme. When a row is tapped, the adapter passes the listener the object at the same
 * index of a parallel list. setSuggestionsList replaces both lists together, while clearData
 * empties only the string list. updateSuggestionColor rereads the theme and redraws all rows.
 */
package com.velvazo.keyboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvazo.keyboard.R;
import com.velvazo.keyboard.listener.OnCustomSuggestionListener;
import com.velvazo.keyboard.utils.Constants;
import com.velvazo.keyboard.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomSuggestionAdapter extends RecyclerView.Adapter<CustomSuggestionAdapter.CustomViewHolder> {

    /**
     * Parallel to listSuggestion: the element at index i is what a tap on row i sends to the
     * listener. It starts empty until setSuggestionsList supplies it.
     */
    private List<Object> listObject;
    /**
     * The displayed strings, which alone decide the row count.
     */
    private ArrayList<String> listSuggestion;
    final private OnCustomSuggestionListener suggestionListener;
    private int textColor = Color.WHITE;
    private final Context mContext;

    public CustomSuggestionAdapter(Context context, ArrayList<String> listSuggestion, OnCustomSuggestionListener suggestionListener) {
        this.listSuggestion = listSuggestion;
        listObject = new ArrayList<>();
        this.suggestionListener = suggestionListener;
        this.mContext = context;
        // Looks up the suggestion text color for the theme stored under SELECTED_THEME and casts
        // the result to an int color, replacing the white default.
        this.textColor = (int) Constants.GetThemeDataNew(mContext, PreferenceUtils.getInstance(mContext).getCurrentTheme(Constants.SELECTED_THEME), Constants.THEME_DATA.SUGGESTION_TEXT_COLOR,
                null, null, -1, -1, null);
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_suggestion, null);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, final int position) {
        try {
            holder.textSuggestion.setText(listSuggestion.get(position));
            holder.textSuggestion.setTextColor(textColor);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        suggestionListener.onSelectSuggestion(listObject.get(position));
                    } catch (Exception e) {
                    }


                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Recomputes the color from the currently stored theme. notifyDataSetChanged then rebinds
     * every visible row so the new color shows.
     */
    public void updateSuggestionColor() {
        String currentTheme = PreferenceUtils.getInstance(mContext).getCurrentTheme(Constants.SELECTED_THEME);
        this.textColor = (int) Constants.GetThemeDataNew(mContext, currentTheme, Constants.THEME_DATA.SUGGESTION_TEXT_COLOR,
                null, null, -1, -1, null);
        notifyDataSetChanged();
    }

    /**
     * Clears the list object in place, so a list the caller passed in is emptied too. listObject
     * is left as it was.
     */
    public void clearData() {
        listSuggestion.clear();
        notifyDataSetChanged();
    }

    /**
     * Stores the given lists by reference, so later changes the caller makes to them appear after
     * the next rebind.
     */
    public void setSuggestionsList(ArrayList<String> list, List<Object> listObject) {
        this.listSuggestion = list;
        this.listObject = listObject;
        notifyDataSetChanged();
    }

    public void setSuggestionsList(ArrayList<Object> list) {

    }

    @Override
    public int getItemCount() {
        // A null suggestion list yields zero rows instead of a NullPointerException.
        return listSuggestion == null ? 0 : listSuggestion.size();
    }


    /**
     * Looks up the TextView once per inflated row so that binding does not search the view tree
     * again.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        // this class holds the reference for our layout elements
        public TextView textSuggestion;

        public CustomViewHolder(View view) {
            super(view);
            try {
                textSuggestion = view.findViewById(R.id.text_suggestion);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
