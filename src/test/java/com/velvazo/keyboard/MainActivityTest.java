/*
 * Checks MainActivity's setup flow. The enable button opens the input method settings and the
 * choose button opens the picker. The activity stays open until this package's keyboard becomes
 * the default; the next resume then sends it to HomeActivity and finishes it.
 */
package com.velvazo.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import com.velvazo.keyboard.softKeys.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.PickerShadow.class)
public class MainActivityTest {

    /** Records the input method picker, which Robolectric's own shadow does not. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static so the test can read it without reaching the shadow instance; the code here only
         * ever sets it to true.
         */
        static boolean pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    @Test
    public void enablesChoosesAndGoesHomeOnceDefault() {
        // setup() runs through onResume while no default input method is stored, so
        // openHomeIfDefault starts nothing yet.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.btnEnable).performClick();
        // getNextStartedActivity removes the intent it returns, so the HomeActivity check further
        // down sees the next start and not this one.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.btnChoose).performClick();
        assertTrue(PickerShadow.pickerShown);
        assertFalse(main.isFinishing());

        // This value contains the package name, which is what openHomeIfDefault looks for.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.velvazo.keyboard/.Ime");
        // Pausing and resuming is enough to run the check again through onResume.
        controller.pause().resume();
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
