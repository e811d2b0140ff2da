/*
 * Routes the keyboard view's actions to the service and the editor. Backspace and enter let a
 * pinyin composition handle the key first, then the pending English word, and touch the editor
 * through the current input connection only when both are empty. Mode changes commit any pending
 * composition before the mode switches. Voice, clipboard, answer and candidate actions go straight
 * to the service.
 */
package app.ime.keyboard

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import app.dictionary.ClipboardEntry
import com.weike.ime.ime.WeikeInputMethodService

/** The keyboard view's actions, applied to the service and the editor it is connected to. */
class ServiceKeyboardActions(private val service: WeikeInputMethodService) : KeyboardActions {

    override fun backspace() {
        // backspacePinyin is true only while pinyin keys are composed; it drops the last key
        // through the pinyin queue, so nothing below runs.
        if (service.backspacePinyin()) return
        if (service.englishBuffer.isNotEmpty()) {
            service.englishBuffer = service.englishBuffer.dropLast(1)
            // Committing "" once the last letter is gone ends the composing region instead of
            // leaving an empty composing span.
            if (service.englishBuffer.isEmpty()) service.currentInputConnection?.commitText("", 1)
            else service.currentInputConnection?.setComposingText(service.englishBuffer, 1)
            service.render()
            return
        }
        val ic = service.currentInputConnection ?: return
        // Committing an empty string over a selection deletes it whole; isNullOrEmpty also covers
        // editors that return null here.
        if (!ic.getSelectedText(0).isNullOrEmpty()) {
            ic.commitText("", 1)
        } else {
            // A surrogate pair is one character on screen, so both halves go together.
            val before = ic.getTextBeforeCursor(2, 0)
            val count = if (before != null && before.length == 2 && Character.isSurrogatePair(before[0], before[1])) 2 else 1
            ic.deleteSurroundingText(count, 0)
        }
        service.clearPredictions()
    }

    override fun canBackspace(): Boolean {
        if (service.pinyinRawBuffer.isNotEmpty() || service.englishBuffer.isNotEmpty()) return true
        val ic = service.currentInputConnection ?: return false
        // False without a connection; otherwise true while anything is composed, selected or sits
        // before the cursor.
        return !ic.getTextBeforeCursor(1, 0).isNullOrEmpty() || !ic.getSelectedText(0).isNullOrEmpty()
    }

    override fun enter() {
        if (service.enterPinyin()) return
        if (service.englishBuffer.isNotEmpty()) {
            // Commits the pending word with nothing after it.
            service.typeEnglish("")
            return
        }
        // With nothing composed, enter ends the next-word predictions, as the next input does.
        service.clearPredictions()
        val ic = service.currentInputConnection ?: return
        val options = service.currentInputEditorInfo?.imeOptions ?: 0
        // Keeps only the action bits of imeOptions, so other flags set with an action such as
        // IME_ACTION_SEARCH still yield IME_ACTION_SEARCH.
        val action = options and EditorInfo.IME_MASK_ACTION
        // Missing editor info gives options 0, hence an unspecified action and a plain newline.
        if (options and EditorInfo.IME_FLAG_NO_ENTER_ACTION == 0 &&
            action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED
        ) {
            ic.performEditorAction(action)
        } else {
            service.commitText("\n")
        }
    }

    override fun newline() {
        service.commitText("\n")
    }

    override fun pressTextSpace(useZeroWidth: Boolean) {
        // Outside pinyin mode, or with no keys composed, space ends the predictions and commits a
        // space, or U+200B when a zero-width space is asked for.
        if (service.mode == KeyboardMode.PINYIN && service.spacePinyin()) return
        service.clearPredictions()
        service.commitText(if (useZeroWidth) "\u200B" else " ")
    }

    override fun moveCursorBy(delta: Int) {
        val ic = service.currentInputConnection ?: return
        val extracted = ic.getExtractedText(ExtractedTextRequest(), 0) ?: return
        val length = extracted.text?.length ?: 0
        // selectionEnd is relative to the extracted text, so startOffset is added to get an editor
        // position; e.g. startOffset 10, selectionEnd 3, delta -20 gives -7, clamped to 0.
        val target = (extracted.startOffset + extracted.selectionEnd + delta).coerceIn(0, extracted.startOffset + length)
        ic.setSelection(target, target)
    }

    override fun insertAt() {
        service.commitText("@")
    }

    override fun toggleSymbols() {
        if (service.mode == KeyboardMode.SYMBOLS) {
            // toggleSymbols returns to the mode saved on the way in.
            service.mode = service.modeBeforeSymbols
        } else {
            service.modeBeforeSymbols = service.mode
            service.mode = KeyboardMode.SYMBOLS
        }
        service.render()
    }

    override fun selectMode(mode: KeyboardMode) {
        // A running voice session is cancelled unless the chosen mode is its own.
        if (service.activeVoiceMode != null && mode != service.activeVoiceMode) service.cancelActiveVoiceSession()
        // Leaving a composing mode commits what was typed, as it stands.
        if (service.mode != mode) {
            if (service.pinyinRawBuffer.isNotEmpty()) service.enterPinyin()
            if (service.englishBuffer.isNotEmpty()) service.typeEnglish("")
            // Saved only on an actual change, so choosing SYMBOLS while already in it keeps the
            // earlier mode to return to.
            if (mode == KeyboardMode.SYMBOLS) service.modeBeforeSymbols = service.mode
        }
        service.mode = mode
        service.render()
    }

    override fun switchInputMethod() {
        service.switchInputMethod()
    }

    override fun closeKeyboard() {
        service.hideFloatingKeyboard()
        service.requestHideSelf(0)
    }

    override fun toggleVoice() {
        service.toggleVoice()
    }

    override fun finishVoice() {
        service.finishVoice()
    }

    override fun cancelVoice() {
        service.cancelActiveVoiceSession()
    }

    override fun startPolishedVoice() {
        service.startPolishedVoice()
    }

    override fun setLongPressTranslation(enabled: Boolean) {
        service.setLongPressTranslation(enabled)
    }

    override fun dismissAnswer() {
        service.dismissAnswer()
    }

    override fun typePinyin(input: String) {
        service.typePinyinInput(input)
    }

    override fun chooseCandidate(candidate: PinyinCandidate) {
        service.choosePinyinCandidate(candidate)
    }

    override fun typeEnglish(text: String) {
        // A space with no word pending ends the shown predictions; service.typeEnglish requests
        // none for a blank commit.
        if (text == " " && service.englishBuffer.isEmpty()) service.clearPredictions()
        service.typeEnglish(text)
    }

    override fun typeEnglishLetter(letter: String) {
        service.typeEnglishLetter(letter)
    }

    override fun chooseEnglishCandidate(word: String) {
        service.chooseEnglishCandidate(word)
    }

    override fun choosePrediction(candidate: Candidate) {
        service.choosePrediction(candidate)
    }

    override fun pasteClipboard(entry: ClipboardEntry) {
        service.pasteClipboard(entry)
    }

    override fun deleteClipboard(entry: ClipboardEntry) {
        service.deleteClipboard(entry)
    }

    override fun pasteRecentClipboard() {
        service.pasteRecentClipboard()
    }
}
