/*
 * Robolectric tests for the settings page in HomeActivity. The first test seeds a preference
 * before the page opens, then flips switches and moves seek bars. It checks each value in three
 * places: PreferenceUtils, the matching MyApplication fields, and the shadow Vibrator. The second
 * test toggles an expandable section and clicks the link rows, reading each started intent in
 * turn. It then opens the Help screen from the captured intent to check its text.
 */
package com.velvazo.keyboard.softKeys.fragment;

import static com.velvazo.keyboard.softKeys.HomeActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.velvazo.keyboard.HelpActivity;
import com.velvazo.keyboard.MyApplication;
import com.velvazo.keyboard.R;
import com.velvazo.keyboard.softKeys.HomeActivity;
import com.velvazo.keyboard.utils.Constants;
import com.velvazo.keyboard.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private static void lift(SeekBar seekBar, int progress) {
        // setProgress by itself does not call onStopTrackingTouch, so the helper fires the stop
        // callback directly, as when a finger lifts off the bar.
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    @Test
    public void controlsStoreTheirValuesAndReachTheKeyboard() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PreferenceUtils preferences = PreferenceUtils.getInstance(app);
        preferences.setValue(Constants.SOUND_AMOUNT_KEY, 0.75f);
        HomeActivity home = start("isFromSetting");
        SeekBar sound = home.findViewById(R.id.sound_seekbar);
        SeekBar vibration = home.findViewById(R.id.vibration_seekbar);
        assertEquals(75, sound.getProgress());
        assertEquals(Constants.VIBRATION_AMOUNT_DEFAULT, vibration.getProgress());
        // The sound bar's row stays hidden until the sound switch is turned on.
        assertEquals(View.GONE, home.findViewById(R.id.layout_sound_seekbar).getVisibility());

        ((Switch) home.findViewById(R.id.switch_sound)).setChecked(true);
        assertTrue(preferences.getBoolanValue(Constants.SOUND_KEY, false));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_sound_seekbar).getVisibility());
        assertTrue(app.isSoundOn);
        ((Switch) home.findViewById(R.id.switch_show_suggestions)).setChecked(false);
        assertEquals(false, app.isSuggestionsOn);

        // A progress of 30 is saved as 0.3f and also copied into app.soundVolume; floats are
        // compared with a 0.001 tolerance.
        lift(sound, 30);
        assertEquals(0.3f, preferences.getFloatValue(Constants.SOUND_AMOUNT_KEY, 1f), 0.001f);
        assertEquals(0.3f, app.soundVolume, 0.001f);
        lift(vibration, 40);
        assertEquals(40, app.vibrationDuration);
        // The shadow Vibrator reporting 40 ms shows that releasing the bar also makes one
        // vibration at the new length.
        assertEquals(40, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void sectionsExpandAndLinksOpen() {
        HomeActivity home = start("isFromSetting");
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.lnSoundVib).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.lnSoundLayout).getVisibility());
        // The arrow turns 90 degrees when the section opens, and the second click returns both the
        // arrow and the section.
        assertEquals(90f, home.findViewById(R.id.imgArrow).getRotation(), 0f);
        home.findViewById(R.id.lnSoundVib).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.lnSoundLayout).getVisibility());
        assertEquals(0f, home.findViewById(R.id.imgArrow).getRotation(), 0f);

        home.findViewById(R.id.layout_privacy).performClick();
        // getNextStartedActivity removes each intent as it returns it, so every assert reads the
        // intent started by the click just before it.
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        home.findViewById(R.id.lnshare_us).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());

        // With no store app for market: the rate row opens the https page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, a start fails unless some activity resolves the intent. Only
        // the https view intent gets a resolver here, so the page has to fall back to that
        // address.
        Uri https = Uri.parse("https://play.google.com/store/apps/details?id=com.velvazo.keyboard");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, https), browser);
        home.findViewById(R.id.lnrate_us).performClick();
        assertEquals(https, shadow.getNextStartedActivity().getData());

        home.findViewById(R.id.lnHelp).performClick();
        Intent help = shadow.getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The Help activity is built from the captured intent, so whatever that intent carries
        // reaches the screen.
        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        // The content view's first child is a scroll container whose first child is the TextView,
        // so this depends on the Help layout keeping that order.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) helpActivity.findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) scroll.getChildAt(0);
        assertEquals(home.getString(R.string.help_text), text.getText().toString());
    }
}
