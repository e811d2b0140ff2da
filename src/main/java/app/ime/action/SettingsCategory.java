/*
 * Thirteen fixed settings categories, with ordinals in declaration order from ACCOUNT at 0 to TEST
 * at 12.
 */
package app.ime.action;

public enum SettingsCategory {
    ACCOUNT, CLOUD, ABOUT, LAYOUT, KEY_EFFECTS, AUXILIARY_INPUT, TOOLBAR, KEYBOARD_MANAGEMENT, CLIPBOARD_SETTINGS, LOCAL_DATA, OPTIMIZE_INPUT, PERMISSION_MANAGEMENT, TEST
}
