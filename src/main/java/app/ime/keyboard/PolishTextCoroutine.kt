/*
 * Translates text with the polisher after ensureVoiceSession checks the session and keyboard mode.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.translateText(text: String, sessionId: Long, mode: KeyboardMode): Result<String> {
    ensureVoiceSession(sessionId, mode)
    return polisher.translate(text)
}
