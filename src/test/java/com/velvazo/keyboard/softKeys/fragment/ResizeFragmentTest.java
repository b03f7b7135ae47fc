/*
 * Robolectric tests for the keyboard-size picker in HomeActivity under two screen configurations.
 * Each test opens the page through the shared start helper and reads views by id. The checks cover
 * how many size rows the grid offers, the last row's label, which row is marked before and after a
 * tap, that the tapped index is saved to preferences, and what the back controls do in each mode.
 */
package com.velvazo.keyboard.softKeys.fragment;

import static com.velvazo.keyboard.softKeys.HomeActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvazo.keyboard.R;
import com.velvazo.keyboard.softKeys.HomeActivity;
import com.velvazo.keyboard.utils.Constants;
import com.velvazo.keyboard.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResizeFragmentTest {

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the position
     * must be bound or this throws NullPointerException.
     */
    private static String label(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.txtSize)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void fourSizesOnASmallScreenAndTheChoiceIsStoredAndMarked() {
        HomeActivity home = start("isFromResize");
        RecyclerView grid = home.findViewById(R.id.rvResize);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Large", label(grid, 3));
        // The default size constant is used directly as an adapter position, so the default row is
        // marked before any tap.
        assertTrue(grid.findViewHolderForAdapterPosition(Constants.KEYBOARD_SIZE_DEFAULT).itemView.isSelected());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Running the main looper lets work posted by the click finish before the preference and
        // selection are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The -1 fallback means an unsaved key fails the assert instead of matching.
        assertEquals(1, PreferenceUtils.getInstance(home).getIntValue(Constants.KEYBOARD_SIZE_KEY, -1));
        assertTrue(grid.findViewHolderForAdapterPosition(1).itemView.isSelected());
        // The neighbouring row is checked as well, so the mark must move rather than be added to a
        // second row.
        assertFalse(grid.findViewHolderForAdapterPosition(2).itemView.isSelected());

        // Outside keyboard mode the back arrow takes the activity's first back step: the menu.
        home.findViewById(R.id.imgBackResize).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.lnSlider).getVisibility());
        // The static check field is read straight from the class after the back step.
        assertEquals(1, HomeActivity.check);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fiveSizesOnALargeScreenAndBackInKeyboardModeAsksToExit() {
        HomeActivity home = start("isFromResize", "isFromKeyboard");
        RecyclerView grid = home.findViewById(R.id.rvResize);
        assertEquals(5, grid.getAdapter().getItemCount());
        // On this screen there are five rows, so index 4 is the last one.
        assertEquals("Largest", label(grid, 4));

        View page = home.getSupportFragmentManager().findFragmentById(R.id.framFrag).getView();
        // The event goes to the fragment's root view, and only an ACTION_UP is sent, so this
        // passes only if the page acts on key release.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The newest dialog is taken to be the exit prompt raised by that key.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
