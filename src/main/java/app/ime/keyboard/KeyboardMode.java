/*
 * Keyboard modes that selectMode switches between.
 */
package app.ime.keyboard;

public enum KeyboardMode {
    VOICE,
    ASK,
    TEXT,
    ENGLISH,
    PINYIN,
    CLIPBOARD,
    SYMBOLS
}
