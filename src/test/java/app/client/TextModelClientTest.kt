/*
 * Exercises TextModelClient against a local model API server that accepts the key "test-key". The
 * tests cover listing models, connection checks, streamed polishing, one-shot polish and translate
 * calls, and how failures surface. Every client is built from config, which points at the server's
 * base URL with a trailing slash unless another URL is given. A client built with a different key
 * therefore reaches the same server but is refused. The server is closed after each test.
 */
package app.client

import app.dictionary.AiProvider
import app.dictionary.AppEntry
import app.dictionary.ModelEndpointConfig
import app.dictionary.PunctuationSetting
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stand.ModelApiServer

@RunWith(RobolectricTestRunner::class)
class TextModelClientTest {
    /**
     * JUnit 4 makes a new instance of the class for each test, so each test starts its own server
     * on its own port.
     */
    private val server = ModelApiServer.start("test-key")
    private val client = TextModelClient(config("test-key"))

    private fun config(key: String, url: String = server.baseUrl() + "/") = ModelEndpointConfig(url, key, "mimo-a", AiProvider.CUSTOM)

    @After
    fun stop() = server.close()

    @Test
    fun readsTheModels() = runBlocking {
        assertEquals(listOf("mimo-a", "mimo-b"), client.fetch().getOrThrow())
    }

    @Test
    fun testConnectionSucceedsAndFailsWithTheServerMessage() = runBlocking {
        assertTrue(client.testConnection().isSuccess)
        val failure = TextModelClient(config("wrong-key")).testConnection().exceptionOrNull()
        // The failure text is passed as the assertion message so that a failing run shows what the
        // client reported. The check needs both the HTTP status and the server's error body in
        // that text.
        assertTrue(failure?.message, failure?.message.orEmpty().contains("HTTP 401") && failure!!.message!!.contains("invalid key"))
    }

    @Test
    fun streamsAPolish() = runBlocking {
        val chunks = client.stream("今天天气不错 , 我们出去走走吧", AppEntry.RAW, PunctuationSetting.SMART, listOf("走走"), formal = true, concise = false).toList()
        // More than one chunk shows that the reply arrived streamed rather than in one piece. The
        // joined chunks must still equal the whole polished sentence.
        assertTrue(chunks.size > 1)
        assertEquals("今天天气不错，我们出去走走吧。", chunks.joinToString(""))
    }

    @Test
    fun streamFailuresEndTheFlow() = runBlocking {
        val wrongKey = runCatching { TextModelClient(config("wrong-key")).stream("你好", AppEntry.RAW, PunctuationSetting.SMART, emptyList(), false, false).toList() }
        assertTrue(wrongKey.exceptionOrNull() is IOException)
        assertEquals("文本模型请求失败（HTTP 401）：invalid key", wrongKey.exceptionOrNull()?.message)
        // With an empty key, answer fails with the client's own configuration message rather than
        // an HTTP error.
        val unset = runCatching { TextModelClient(config("")).answer("你好").toList() }
        assertEquals("请先配置文本模型接口", unset.exceptionOrNull()?.message)
        // A malformed chunk closes the flow with its error instead of escaping the callback.
        val bad = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // A length of 0 makes the response chunked. The handler sends a single event whose JSON is
        // cut off and then closes the body.
        bad.createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write("data: {oops\n\n".toByteArray()) } }
        bad.start()
        try {
            val broken = TextModelClient(config("k", "http://127.0.0.1:${bad.address.port}/v1")).answer("你好")
            // The timeout bounds the wait, so a flow that never ends fails the test instead of
            // hanging it.
            assertTrue(withTimeout(5_000) { runCatching { broken.toList() } }.exceptionOrNull() is org.json.JSONException)
        } finally {
            // Stopping with no delay in the finally block frees the port even when the assertion
            // above fails.
            bad.stop(0)
        }
    }

    @Test
    fun polishesAndTranslatesInOneShot() = runBlocking {
        // The same client both polishes and translates with single calls that return a Result,
        // without streaming.
        assertEquals("好的，马上到。", client.polish("好的 , 马上到", AppEntry.RAW, PunctuationSetting.SMART, emptyList(), false, true).getOrThrow())
        assertEquals("好的，马上到。", client.polishFast("好的,马上到", AppEntry.RAW, PunctuationSetting.SMART, emptyList()).getOrThrow())
        assertEquals("EN: 早上好", client.translate("早上好").getOrThrow())
    }
}
