/*
 * Operations the keyboard view can request from its host: editing text, choosing candidates,
 * switching modes and input methods, and clipboard and voice control. KeyboardCommand and
 * PredictionListener reach these through AnimatedView.actions, turning a button kind or a tapped
 * candidate into a single call.
 */
package app.ime.keyboard;

import app.dictionary.ClipboardEntry;

public interface KeyboardActions {
    void backspace();

    boolean canBackspace();

    void cancelVoice();

    void chooseCandidate(PinyinCandidate candidate);

    void chooseEnglishCandidate(String word);

    void choosePrediction(Candidate candidate);

    void closeKeyboard();

    void deleteClipboard(ClipboardEntry entry);

    void dismissAnswer();

    void enter();

    void finishVoice();

    void insertAt();

    void moveCursorBy(int delta);

    void newline();

    void pasteClipboard(ClipboardEntry entry);

    void pasteRecentClipboard();

    void pressTextSpace(boolean useZeroWidth);

    void selectMode(KeyboardMode mode);

    void setLongPressTranslation(boolean enabled);

    void startPolishedVoice();

    void switchInputMethod();

    void toggleSymbols();

    void toggleVoice();

    void typeEnglish(String text);

    void typeEnglishLetter(String letter);

    void typePinyin(String input);
}
