/*
 * Clears the decoder's in-memory Pinyin learning while holding pinyinMutex, running it on the
 * Default dispatcher. Only on success does it empty lastPinyinLearning and launch a background
 * delete of the stored rows, which is not awaited. Render and a success or failure toast follow
 * either way.
 */
package app.ime.keyboard

import android.util.Log
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class ClearPinyinLearningTask(private val service: WeikeInputMethodService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val learningCleared = runCatching {
            service.pinyinMutex.withLock {
                val decoder = service.pinyinDecoder as PinyinDecoderImpl
                withContext(Dispatchers.Default) {
                    decoder.clearLearning()
                }
            }
        }.onFailure { error ->
            Log.e("WeikeIme", "Unable to clear local Pinyin learning data", error)
        }.getOrDefault(false)
        if (learningCleared) {
            service.lastPinyinLearning = emptyList()
            service.serviceScope.launch(Dispatchers.IO) { ClearPinyinLearningRowsTask(service)() }
        }
        service.render()
        service.toast(if (learningCleared) "已清除本机候选学习数据" else "清除学习数据失败")
    }
}
