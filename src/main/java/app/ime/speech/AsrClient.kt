package app.ime.speech

import android.util.Base64
import app.client.await
import app.client.chatRequest
import app.client.modelHttp
import app.client.resultOf
import app.dictionary.ModelEndpointConfig
import app.ime.action.ResponseTransformer
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Speech recognition through an OpenAI-style chat-completions API: the recording goes up as a WAV
 * input_audio part and the reply's text is the transcript. The configuration is read on every call.
 */
class AsrClient(private val config: suspend () -> ModelEndpointConfig) {
    /** A client for one fixed configuration, such as the settings screen's fields. */
    constructor(config: ModelEndpointConfig) : this({ config })

    /** [audio] is 16 kHz mono 16-bit PCM; bytes that already start with "RIFF" are sent as they are. */
    suspend fun transcribe(audio: ByteArray): Result<String> {
        val wav = if (audio.size >= 4 && String(audio, 0, 4, Charsets.US_ASCII) == "RIFF") audio else wavOf(audio)
        val part = JSONObject().put("type", "input_audio")
            .put("input_audio", JSONObject().put("data", Base64.encodeToString(wav, Base64.NO_WRAP)).put("format", "wav"))
        return recognize(JSONArray().put(part).put(JSONObject().put("type", "text").put("text", TRANSCRIBE_PROMPT)))
    }

    /** Sends a text-only request to the speech model; succeeds with its reply. */
    suspend fun testConnection(): Result<String> = recognize("你好")

    private suspend fun recognize(content: Any): Result<String> = resultOf {
        val cfg = config()
        check(cfg.isConfigured()) { "请先配置语音识别接口" }
        val body = JSONObject().put("model", cfg.model.trim()).put("stream", false)
            .put("messages", JSONArray().put(JSONObject().put("role", "user").put("content", content)))
        val mapper = ResponseTransformer(4, this)
        modelHttp.newCall(chatRequest(cfg, body)).await { mapper.invoke(it) as String }
    }

    companion object {
        private const val TRANSCRIBE_PROMPT = "请把这段录音逐字转写成文字，只输出转写结果。"

        /** The value under [key] when it is a String; "" when it is missing, null or of another type. */
        @JvmStatic
        fun readString(json: JSONObject, key: String): String = json.opt(key) as? String ?: ""

        /** Wraps 16 kHz mono 16-bit PCM in a WAV header. */
        private fun wavOf(pcm: ByteArray): ByteArray {
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            header.put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVEfmt ".toByteArray())
                .putInt(16).putShort(1).putShort(1).putInt(16_000).putInt(32_000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(pcm.size)
            return ByteArrayOutputStream(44 + pcm.size).apply { write(header.array()); write(pcm) }.toByteArray()
        }
    }
}
