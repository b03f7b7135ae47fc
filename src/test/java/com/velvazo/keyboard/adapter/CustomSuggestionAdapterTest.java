/*
 * Drives CustomSuggestionAdapter inside a horizontal RecyclerView on a plain Activity. The words
 * must show in the selected theme's suggestion colour, and a tap must pass on the object paired
 * with the tapped word. A theme change must take effect after updateSuggestionColor, and clearData
 * must empty the strip.
 */
package com.velvazo.keyboard.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvazo.keyboard.R;
import com.velvazo.keyboard.utils.Constants;
import com.velvazo.keyboard.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomSuggestionAdapterTest {

    /**
     * Idles the main looper first so pending layout runs, because findViewHolderForAdapterPosition
     * returns a holder only for a row that has been laid out.
     */
    private static TextView row(RecyclerView strip, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_suggestion);
    }

    @Test
    public void showsWordsInTheThemeColourAndHandsOnTheTappedObject() {
        Activity keyboard = Robolectric.setupActivity(Activity.class);
        // Ocean is index 1 of THEME_NAMES, so its suggestion colour is 0xFFFFEB3B, the value
        // checked below.
        PreferenceUtils.getInstance(keyboard).setValue(Constants.SELECTED_THEME, "Ocean");
        final Object[] selected = new Object[1];
        CustomSuggestionAdapter adapter = new CustomSuggestionAdapter(keyboard, new ArrayList<String>(),
                suggestion -> selected[0] = suggestion);
        RecyclerView strip = new RecyclerView(keyboard);
        strip.setLayoutManager(new LinearLayoutManager(keyboard, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(adapter);
        keyboard.setContentView(strip);
        List<Object> objects = Arrays.asList(new Object(), new Object());
        // Words and objects are parallel lists: word i pairs with objects.get(i).
        adapter.setSuggestionsList(new ArrayList<>(Arrays.asList("hello", "help")), objects);

        assertEquals("help", row(strip, 1).getText().toString());
        assertEquals(0xFFFFEB3B, row(strip, 1).getCurrentTextColor());
        row(strip, 1).performClick();
        // assertSame requires the very same object, not just an equal one.
        assertSame(objects.get(1), selected[0]);

        PreferenceUtils.getInstance(keyboard).setValue(Constants.SELECTED_THEME, "Grape");
        // Grape is index 3, so the rows should turn 0xFFF8BBD0 once the adapter rereads the stored
        // theme.
        adapter.updateSuggestionColor();
        assertEquals(0xFFF8BBD0, row(strip, 0).getCurrentTextColor());

        adapter.clearData();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, strip.getChildCount());
    }
}
