/*
 * Calls ensureVoiceSession for this session, then passes the audio bytes to asrClient.transcribe
 * and returns its Result as is.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal class TranscribeAudioTask(
    private val service: WeikeInputMethodService,
    private val sessionId: Long,
    private val session: VoiceSession,
    private val audioData: ByteArray
) {
    suspend operator fun invoke(): Result<String> {
        service.ensureVoiceSession(sessionId, session)
        return service.asrClient.transcribe(audioData)
    }
}
