/*
 * Checks AsrClient against a ModelApiServer. Text bytes sent as audio come back as that text, and
 * a 32,000-byte patterned buffer comes back as the one-second message. A wrong key surfaces the
 * server's HTTP 401 text as the Result's exception message, and testConnection succeeds with the
 * right key.
 */
package app.ime.speech

import app.dictionary.AiProvider
import app.dictionary.ModelEndpointConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stand.ModelApiServer

@RunWith(RobolectricTestRunner::class)
class AsrClientTest {
    @Test
    fun transcribesAudio() = runBlocking {
        ModelApiServer.start("asr-key").use { server ->
            val client = AsrClient { ModelEndpointConfig(server.baseUrl(), "asr-key", "mimo-audio", AiProvider.CUSTOM) }
            // The stand-in reads text bytes fed as PCM back as the transcript.
            assertEquals("你好世界", client.transcribe("你好世界".toByteArray()).getOrThrow())
            assertEquals("语音 1.0 秒", client.transcribe(ByteArray(32_000) { (it * 37).toByte() }).getOrThrow())
            // Built from a config value directly rather than from a supplier lambda.
            val wrongKey = AsrClient(ModelEndpointConfig(server.baseUrl(), "bad", "mimo-audio", AiProvider.CUSTOM)).transcribe(ByteArray(10))
            assertEquals("MiMo ASR 请求失败（HTTP 401）：invalid key", wrongKey.exceptionOrNull()?.message)
            assertTrue(client.testConnection().isSuccess)
        }
    }
}
