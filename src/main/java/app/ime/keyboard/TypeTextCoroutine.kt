/*
 * Sends voice-produced text to the editor after a short pause. Sensitive text goes in one commit,
 * and other text is typed one character every 16 ms. Afterwards the text and connection are
 * recorded, and the dictation is saved when a practice mode is given.
 */
package app.ime.keyboard

import android.view.inputmethod.InputConnection
import app.dictionary.PracticeMode
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.delay

internal suspend fun WeikeInputMethodService.typeText(
    sessionId: Long,
    mode: KeyboardMode,
    connection: InputConnection,
    sensitive: Boolean,
    text: String,
    commitMode: PracticeMode?,
    startTime: Long
) {
    delay(150)
    // After the delay, stop if a newer session started, the editor connection changed, or the
    // field became sensitive.
    if (!isCurrentVoiceSession(sessionId, mode) || currentInputConnection !== connection || sensitiveField) return
    if (sensitive) {
        connection.commitText(text, 1)
        lastCommittedText = text
        lastCommitConnection = connection
        commitMode?.let { persistDictation(it, text, startTime) }
        if (isCurrentVoiceSession(sessionId, mode)) activeVoiceMode = null
        return
    }

    // The session is rechecked before each character, so a newer session stops typing partway and
    // leaves lastCommittedText unchanged.
    text.forEach { char ->
        if (!isCurrentVoiceSession(sessionId, mode)) return
        connection.commitText(char.toString(), 1)
        delay(16)
    }
    lastCommittedText = text
    lastCommitConnection = connection
    commitMode?.let { persistDictation(it, text, startTime) }
    // Clears the active mode only if this session still owns it.
    if (isCurrentVoiceSession(sessionId, mode)) activeVoiceMode = null
}
