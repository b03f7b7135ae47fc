/*
 * Runs the app's launch path under Robolectric and prints what the user would see. It sets the
 * default input method from the default.keyboard system property and starts SplashActivity with a
 * launcher intent. It then advances the main looper past the splash wait and builds whichever
 * activity the splash started. Last, it prints that activity's class name and its visible text.
 */
package com.velvazo.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start, not a test: starts SplashActivity as the launcher does, lets the splash pass and
 * prints the screen that opens. Surefire skips it unless it is named:
 * mvn -B test -Dtest=Launch -Ddefault.keyboard=com.velvazo.keyboard/.Ime
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Without the property, the default keyboard belongs to another package, so the splash
        // leads to the setup screen.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, System.getProperty("default.keyboard", "com.other.keyboard/.Ime"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Two seconds of looper time lets the splash's delayed start run; SplashActivityTest shows
        // that nothing is started before then.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The started intent names its class, which is loaded here and built with that same intent
        // so it receives the same extras.
        Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("Opened: " + opened.getClass().getSimpleName());
        print(opened.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and skips any view that is not VISIBLE, along with all of
     * its children. Each non-empty text is printed with a two-space indent, and buttons are
     * included because they are TextViews.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
