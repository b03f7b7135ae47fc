/*
 * Checks that SplashActivity waits, finishes and then opens HomeActivity when this package's
 * keyboard is the default input method. Otherwise, including when no default is set, it must open
 * MainActivity.
 */
package com.velvazo.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.velvazo.keyboard.softKeys.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent launch(String defaultKeyboard) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, defaultKeyboard);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Nothing may be started right after creation, because the next activity comes only after
        // the splash delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Each call builds a new SplashActivity, so the intent returned below belongs to that
        // launch alone.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void opensHomeWhenThisIsTheDefaultKeyboardElseSetup() {
        assertEquals(HomeActivity.class.getName(),
                launch("com.velvazo.keyboard/.Ime").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(),
                launch("com.other.keyboard/.Ime").getComponent().getClassName());
        // A null setting means no default keyboard at all, and that must also lead to the setup
        // screen.
        assertEquals(MainActivity.class.getName(),
                launch(null).getComponent().getClassName());
    }
}
