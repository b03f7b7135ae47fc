/*
 * Fills a list with one row for each entry of Constants.THEME_NAMES. Each row is painted in that
 * theme's background colour, with the theme's suggestion text colour on both the text and the
 * check mark. When the page opens, the row whose name matches the stored theme is checked. A tap
 * stores the tapped name, and the list's own checked state moves the mark. A right swipe anywhere
 * on the list calls the host's static showSlider().
 */
package com.velvazo.keyboard.softKeys.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velvazo.keyboard.R;
import com.velvazo.keyboard.softKeys.HomeActivity;
import com.velvazo.keyboard.softKeys.gestue.OnSwipeTouchListener;
import com.velvazo.keyboard.utils.Constants;
import com.velvazo.keyboard.utils.PreferenceUtils;

import java.util.Arrays;

/**
 * The keyboard themes, each shown in its own colours. A tap stores the theme under
 * Constants.SELECTED_THEME and marks it; the stored one is marked when the page opens.
 */
public class ThemeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme, container, false);
        final ListView lvTheme = view.findViewById(R.id.lvTheme);
        lvTheme.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_theme, Constants.THEME_NAMES) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // The row layout's root must be a CheckedTextView for this cast; super.getView
                // inflates or reuses it and sets the theme name as its text.
                CheckedTextView item = (CheckedTextView) super.getView(position, convertView, parent);
                String theme = Constants.THEME_NAMES[position];
                // GetThemeDataNew returns colours as Integers, unboxed here; for "Ocean", at index
                // 1, this gives 0xFF0D47A1.
                item.setBackgroundColor((int) Constants.GetThemeDataNew(getContext(), theme,
                        Constants.THEME_DATA.BACKGROUND_COLOR, null, null, -1, -1, null));
                int textColor = (int) Constants.GetThemeDataNew(getContext(), theme,
                        Constants.THEME_DATA.SUGGESTION_TEXT_COLOR, null, null, -1, -1, null);
                item.setTextColor(textColor);
                // The check mark takes the text colour, so it shows against the theme's background
                // in the same way the name does, for example 0xFFFFEB3B on Ocean.
                item.setCheckMarkTintList(ColorStateList.valueOf(textColor));
                return item;
            }
        });
        String current = PreferenceUtils.getInstance(getContext()).getCurrentTheme(Constants.SELECTED_THEME);
        // getCurrentTheme falls back to THEME_NAMES[0], so on a fresh install row 0 is checked.
        lvTheme.setItemChecked(Arrays.asList(Constants.THEME_NAMES).indexOf(current), true);
        lvTheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Only the name is stored; the mark on the row comes from the ListView's own click
                // handling.
                PreferenceUtils.getInstance(getContext())
                        .setValue(Constants.SELECTED_THEME, Constants.THEME_NAMES[position]);
            }
        });
        // A right swipe over the list opens the host's slider, as on the other pages.
        lvTheme.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            public void onSwipeRight() {
                HomeActivity.showSlider();
            }
        });
        return view;
    }
}
