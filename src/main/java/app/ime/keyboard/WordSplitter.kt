/*
 * Splits text into lowercase, supported, distinct tokens, using the segmenter off the main thread
 * when it is enabled and a regex otherwise.
 */
package app.ime.keyboard

import text.JiebaMode
import text.JiebaSearchBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 将文本切分为可用于预测的词
 */
internal class WordSplitter(
    private val text: String,
    private val engine: Predictor
) {
    suspend fun run(): List<String> {
        if (text.isBlank() || Predictor.shouldSkip(engine, text)) return emptyList()

        // 先使用分词器切词；结果为空时回退正则
        val base = if (engine.segmenter.enabled) {
            withContext(Dispatchers.Default) {
                text.JiebaSearchBlock(
                    engine.segmenter,
                    JiebaMode.ACCURATE
                )
            }.map { it.text }
        } else {
            emptyList()
        }.ifEmpty {
            // This regex takes runs of one to eight Han characters, words that start with a Latin
            // letter, or single non-space characters, so "hi 你好!" yields "hi", "你好" and "!".
            Regex("""[\p{IsHan}]{1,8}|[A-Za-z][A-Za-z0-9._+-]*|[^\s]""")
                .findAll(text)
                .map { it.value }
                .toList()
        }
        val tokens = base
            .map { it.trim().lowercase() }
            .filter { Predictor.isSupported(engine, it) }

        // distinct keeps the first occurrence, so token order follows the text.
        return tokens.distinct()
    }
}
