/*
 * Splits the given texts into segments with the service's jieba instance on the Default
 * dispatcher, while holding the service's language-engine mutex so it never overlaps other code
 * that locks it.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class JiebaSegmentationTask(
    private val service: WeikeInputMethodService,
    private val texts: List<String>,
) {

    suspend fun segment() {
        val result = service.languageEngineMutex
        result.withLock {
            val jieba = service.jieba
            // withContext suspends inside withLock, so the mutex stays held until segmentation
            // returns.
            withContext(Dispatchers.Default) {
                val pipeline = jieba
                val grouped = texts
                pipeline.segmentTexts(grouped)
            }
        }
    }

}
