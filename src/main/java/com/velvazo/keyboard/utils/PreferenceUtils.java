package com.velvazo.keyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one instance per application over its SharedPreferences. Each getter
 * returns the caller's default when nothing is stored under the key.
 */
public class PreferenceUtils {
    private static PreferenceUtils instance;
    private final Context context;
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        this.context = context;
        // The file is named after the package, so every caller shares one file.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilt when handed a different application context, e.g. a fresh one in each
        // Robolectric test, so the instance never reads through an old context.
        if (instance == null || instance.context != app) {
            instance = new PreferenceUtils(app);
        }
        return instance;
    }

    public void setValue(String key, int value) {
        // apply() writes to disk in the background, but a getter called right after already sees
        // the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getIntValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public float getFloatValue(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public boolean getBoolanValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * The name of the theme stored under key, or the first theme when none is stored.
     */
    public String getCurrentTheme(String key) {
        return getStringValue(key, Constants.THEME_NAMES[0]);
    }
}
