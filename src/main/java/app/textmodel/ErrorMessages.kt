package app.textmodel

import okhttp3.Response
import org.json.JSONObject

/**
 * Error texts for failed model requests and the chat-completions URL shared by the clients and
 * the settings screen.
 */
object ErrorMessages {
    /**
     * "prefix（HTTP code）：message", where the message is the body's error.message, else the body
     * text, else the HTTP reason. Reads the body, so it is called only on a failed response.
     */
    @JvmStatic
    fun failureMessage(response: Response, prefix: String): String {
        val body = runCatching { response.body?.string() }.getOrNull().orEmpty().trim()
        val detail = runCatching { JSONObject(body).optJSONObject("error")?.optString("message") }.getOrNull()
            ?.takeIf { it.isNotBlank() } ?: body.take(200).ifBlank { response.message }
        val ascii = prefix.all { it.code < 128 }
        return if (ascii) "$prefix (HTTP ${response.code}): $detail" else "$prefix（HTTP ${response.code}）：$detail"
    }

    /** The name ResponseTransformer uses for [failureMessage]. */
    @JvmStatic
    fun errorMessage(response: Response, prefix: String): String = failureMessage(response, prefix)

    /** Trims the URL, drops a trailing "/" and appends "/chat/completions" when it is missing. */
    @JvmStatic
    fun normalize(url: String): String {
        val base = url.trim().removeSuffix("/")
        return if (base.endsWith("/chat/completions")) base else "$base/chat/completions"
    }
}
