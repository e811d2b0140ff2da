package app.ime.keyboard

import android.util.Log
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

internal suspend fun WeikeInputMethodService.drainPinyinOperations() {
    // Runs queued operations one at a time, each while holding pinyinMutex.
    for (operation in pinyinOperations) {
        try {
            pinyinMutex.withLock {
                operation()
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so cancellation ends the loop instead of being handled as a failed
            // operation.
            throw cancellation
        } catch (error: Throwable) {
            Log.e("SampleIme", "Pinyin operation failed; resetting composition", error)
            // Keep the queue alive after a failed operation: the composition is
            // reset so typing can continue.
            // A failing reset is only logged, so the loop moves on.
            try {
                pinyinMutex.withLock {
                    applyPinyinState(pinyinDecoder.reset(), preservePinyinTextOverride = false)
                }
            } catch (resetError: Throwable) {
                Log.e("SampleIme", "Unable to recover Pinyin operation queue", resetError)
            }
        }
    }
}
