package com.velvazo.keyboard.utils;

import android.content.Context;

import java.util.Arrays;

public class Constants {
    public static final String SELECTED_THEME = "selected_theme";
    public static final String SOUND_KEY = "sound";
    public static final String SOUND_AMOUNT_KEY = "sound_amount";
    public static final String VIBRATION_KEY = "vibration";
    public static final String VIBRATION_AMOUNT_KEY = "vibration_amount";
    /** Vibration length in ms, within the vibration seekbar's range. */
    public static final int VIBRATION_AMOUNT_DEFAULT = 30;
    public static final String SUGGESTIONS_KEY = "suggestions";
    /** Position of the chosen keyboard size on the resize page, Medium by default. */
    public static final String KEYBOARD_SIZE_KEY = "keyboard_size";
    /**
     * A position counted from 0, so 2 is the third size tile.
     */
    public static final int KEYBOARD_SIZE_DEFAULT = 2;
    public static final String INTERSTITIAL_PLACEMENT_ID = "YOUR_PLACEMENT_ID";
    public static final String NATIVE_BANNER_PLACEMENT_ID = "YOUR_PLACEMENT_ID";

    public enum THEME_DATA {
        BACKGROUND_COLOR, SUGGESTION_TEXT_COLOR
    }

    /** The keyboard themes: each name with its background and suggestion text colour. */
    public static final String[] THEME_NAMES = {"Dark", "Ocean", "Forest", "Grape"};
    /**
     * Indexed like THEME_NAMES: the three arrays must keep the same length and order.
     */
    private static final int[] THEME_BACKGROUND_COLORS = {0xFF212121, 0xFF0D47A1, 0xFF1B5E20, 0xFF4A148C};
    private static final int[] THEME_SUGGESTION_TEXT_COLORS = {0xFFFFFFFF, 0xFFFFEB3B, 0xFFB9F6CA, 0xFFF8BBD0};

    /**
     * One value of the named theme (an unknown name reads the first theme), returned as an
     * Object: the colours are Integers. The arguments after data are not used.
     */
    public static Object GetThemeDataNew(Context context, String themeName, THEME_DATA data,
                                         String keyLabel, String keyCode, int width, int height,
                                         Object extra) {
        // indexOf gives -1 for an unknown or null name, and max turns that into 0, the first
        // theme. E.g. "Ocean" is 1, so its suggestion text colour is 0xFFFFEB3B.
        int theme = Math.max(0, Arrays.asList(THEME_NAMES).indexOf(themeName));
        // Any data other than BACKGROUND_COLOR reads the suggestion text colours.
        return data == THEME_DATA.BACKGROUND_COLOR
                ? THEME_BACKGROUND_COLORS[theme] : THEME_SUGGESTION_TEXT_COLORS[theme];
    }
}
