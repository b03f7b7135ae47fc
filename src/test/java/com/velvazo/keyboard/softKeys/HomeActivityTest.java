/*
 * Runs HomeActivity under Robolectric and checks its behaviour. This covers the side menu
 * lnSlider, page switching in framFrag, the right swipe that opens the menu, the two-step back
 * press that ends in an exit dialog, keyboard mode with the menu kept hidden, theme choice and
 * storage, and ad requests that fail and leave the banner empty. Each test starts its own activity
 * through start(), which idles 500 ms so the menu's slide-in has finished before anything is
 * asserted.
 */
package com.velvazo.keyboard.softKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.velvazo.keyboard.R;
import com.velvazo.keyboard.softKeys.fragment.ResizeFragment;
import com.velvazo.keyboard.softKeys.fragment.ThemeFragment;
import com.velvazo.keyboard.utils.Constants;
import com.velvazo.keyboard.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Starts HomeActivity with each named extra set to true, and lets the menu slide in. */
    public static HomeActivity start(String... flags) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        for (String flag : flags) {
            intent.putExtra(flag, true);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle(500);
        return home;
    }

    private static void idle(long ms) {
        // idleFor advances the main looper's clock and runs every delayed message that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Fragment page(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.framFrag);
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up are 50 ms apart at a fixed y of 100, so only x changes and the fling
        // counts as horizontal.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void menuTabsSwipeTwoStepBackAndExitDialog() {
        HomeActivity home = start();
        View slider = home.findViewById(R.id.lnSlider);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertTrue(page(home) instanceof ThemeFragment);

        ((View) home.findViewById(R.id.imgResize).getParent()).performClick();
        idle(500);
        assertTrue(page(home) instanceof ResizeFragment);
        assertEquals(View.GONE, slider.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.dim).getVisibility());

        // A short drag is no swipe; a long one to the right opens the menu.
        View frame = home.findViewById(R.id.framFrag);
        // A drag from 10 to 60 covers 50 px, under OnSwipeTouchListener's 100 px distance
        // threshold, so the menu stays hidden. A drag from 10 to 300 covers 290 px in 100 ms,
        // which passes both the distance and the speed threshold.
        swipe(frame, 10, 60);
        assertEquals(View.GONE, slider.getVisibility());
        swipe(frame, 10, 300);
        assertEquals(View.VISIBLE, slider.getVisibility());

        // With the menu hidden, the first back press reopens it and shows no dialog; the second
        // back press hides it and opens the exit dialog.
        home.hideOnclick(null);
        home.onBackPressed();
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());
        home.onBackPressed();
        assertEquals(View.GONE, slider.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        // After No, the static check is expected to be back at 0.
        assertEquals(0, HomeActivity.check);

        // ExitOnclick opens the same dialog directly, and Yes finishes the activity.
        home.ExitOnclick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void keyboardModeKeepsTheMenuHidden() {
        // isFromKeyboard arrives as a true boolean extra, and the menu, lnHide_ and dim must all
        // stay hidden.
        HomeActivity home = start("isFromKeyboard");
        assertEquals(View.GONE, home.findViewById(R.id.lnSlider).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.lnHide_).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.dim).getVisibility());
    }

    @Test
    public void chosenThemeIsStoredMarkedAndColoursTheSuggestions() {
        ListView themes = start().findViewById(R.id.lvTheme);
        // No theme is stored yet, so getCurrentTheme returns THEME_NAMES[0] and row 0 is checked.
        assertEquals(0, themes.getCheckedItemPosition());
        // Clicking row 2 stores "Forest", whose suggestion colour is entry 2 of the colour table,
        // 0xFFB9F6CA.
        themes.performItemClick(null, 2, 2);
        String stored = PreferenceUtils.getInstance(RuntimeEnvironment.getApplication())
                .getCurrentTheme(Constants.SELECTED_THEME);
        assertEquals("Forest", stored);
        assertEquals(0xFFB9F6CA, (int) Constants.GetThemeDataNew(null, stored,
                Constants.THEME_DATA.SUGGESTION_TEXT_COLOR, null, null, -1, -1, null));

        // A second HomeActivity reads the stored name and checks its row, which is 2.
        ListView again = start().findViewById(R.id.lvTheme);
        assertEquals(2, again.getCheckedItemPosition());
    }

    @Test
    public void adsAreRequestedAndAnAdErrorLeavesTheBannerEmpty() {
        HomeActivity home = start();
        // Five seconds of looper time lets both ad requests end. The test expects each one to fail
        // and log under the AdsManager tag, with the interstitial message starting "Interstitial"
        // and the banner message starting "Native banner".
        home.resizeOnclick(null);
        idle(5000);
        assertTrue(ShadowLog.getLogsForTag("AdsManager").stream().anyMatch(l -> l.msg.startsWith("Interstitial")));
        assertTrue(ShadowLog.getLogsForTag("AdsManager").stream().anyMatch(l -> l.msg.startsWith("Native banner")));
        // The banner listener adds a view only in onAdLoaded, so after an error the container
        // stays empty.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.banner_container)).getChildCount());
    }
}
