package com.velvazo.keyboard;

import android.app.Application;

import com.velvazo.keyboard.utils.Constants;
import com.velvazo.keyboard.utils.PreferenceUtils;

/**
 * Holds the keyboard settings for a keyboard in the same process. They are loaded when the app
 * starts and again by onUpdateKeyboardSettings() after the settings page changes one.
 */
public class MyApplication extends Application {
    public boolean isSoundOn;
    public float soundVolume;
    public boolean isVibrationOn;
    public int vibrationDuration;
    public boolean isSuggestionsOn;

    @Override
    public void onCreate() {
        super.onCreate();
        // Loaded before any activity or service of the app is created.
        onUpdateKeyboardSettings();
    }

    /**
     * Reads every setting again, so call it after any change a keyboard should see. Defaults are
     * sound and vibration off, volume 1.0 and suggestions on.
     */
    public void onUpdateKeyboardSettings() {
        PreferenceUtils preferences = PreferenceUtils.getInstance(this);
        isSoundOn = preferences.getBoolanValue(Constants.SOUND_KEY, false);
        soundVolume = preferences.getFloatValue(Constants.SOUND_AMOUNT_KEY, 1.0f);
        isVibrationOn = preferences.getBoolanValue(Constants.VIBRATION_KEY, false);
        vibrationDuration = preferences.getIntValue(Constants.VIBRATION_AMOUNT_KEY, Constants.VIBRATION_AMOUNT_DEFAULT);
        isSuggestionsOn = preferences.getBoolanValue(Constants.SUGGESTIONS_KEY, true);
    }
}
