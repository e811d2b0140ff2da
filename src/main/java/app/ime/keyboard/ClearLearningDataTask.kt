/*
 * Wipes the Rime user directory and restarts the engine from scratch while holding the loader's
 * mutex, so no other locked dictionary task runs mid-reset; it returns whether redeploy succeeded.
 */
package app.ime.keyboard

import com.osfans.trime.core.Rime
import kotlinx.coroutines.sync.withLock

class ClearLearningDataTask(private val loader: DictionaryLoader) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) = scope.run {
            loader.mutex.withLock {
                loader.loaded = false
                loader.status = "正在清除学习数据"
                // Any exception from exit, deletion, startup or deploy yields false; otherwise
                // deploy's result decides loaded and the status.
                val ok = runCatching {
                    Rime.exitRime()
                    loader.userDir.deleteRecursively()
                    loader.userDir.mkdirs()
                    Rime.startupRime(
                        loader.sharedDir.absolutePath,
                        loader.userDir.absolutePath,
                        "example-rime-ice-base-prebuilt-2026.07.20.6",
                        false,
                    )
                    loader.deploy()
                }.getOrDefault(false)
                loader.loaded = ok
                loader.status = if (ok) "Rime-Ice 基础词典已就绪" else "词典加载失败"
                ok
            }
        }
}
