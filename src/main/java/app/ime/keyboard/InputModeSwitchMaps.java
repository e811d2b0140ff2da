/*
 * Builds lookup tables that map enum ordinals to switch case numbers. Each entry is written inside
 * a try that ignores NoSuchFieldError, so a missing enum constant leaves its slot at 0 and does
 * not fail class loading. Only the DarkMode table is stored in the public field.
 */
package app.ime.keyboard;

import app.dictionary.DarkMode;
import app.dictionary.StartMode;
import app.dictionary.PunctuationSetting;

public abstract class InputModeSwitchMaps {
    /**
     * Indexed by DarkMode ordinal. Ordinal 2 maps to case 1, and every other ordinal stays 0,
     * which matches no case label.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array sizes follow the current enum sizes. The fixed indexes written below must stay
        // within those sizes, or an ArrayIndexOutOfBoundsException escapes, because the catch
        // blocks only handle NoSuchFieldError.
        int[] suggestionModes = new int[PunctuationSetting.values().length];
        try {
            suggestionModes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PunctuationSetting mode = PunctuationSetting.SMART;
            suggestionModes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PunctuationSetting mode = PunctuationSetting.SMART;
            suggestionModes[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] inputSources = new int[KeyboardMode.values().length];
        try {
            inputSources[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KeyboardMode source = KeyboardMode.VOICE;
            inputSources[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            KeyboardMode source = KeyboardMode.VOICE;
            inputSources[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            KeyboardMode source = KeyboardMode.VOICE;
            inputSources[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] startModes = new int[StartMode.values().length];
        try {
            startModes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StartMode start = StartMode.LAST_USED;
            startModes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StartMode start = StartMode.LAST_USED;
            startModes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            StartMode start = StartMode.LAST_USED;
            startModes[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            StartMode start = StartMode.LAST_USED;
            startModes[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            StartMode start = StartMode.LAST_USED;
            startModes[5] = 6;
        } catch (NoSuchFieldError e) {}
        // The only table kept, and the only entry written is index 2.
        int[] themes = new int[DarkMode.values().length];
        try {
            themes[2] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = themes;
    }
}
