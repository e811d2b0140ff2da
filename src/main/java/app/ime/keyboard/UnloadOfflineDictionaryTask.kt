/*
 * Under the loader's mutex, shuts Rime down only if marked loaded, ignoring any exception, then
 * marks it unloaded with an unloaded status.
 */
package app.ime.keyboard

import com.osfans.trime.core.Rime
import kotlinx.coroutines.sync.withLock

class UnloadOfflineDictionaryTask(private val loader: DictionaryLoader) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) = scope.run {
            loader.mutex.withLock {
                if (loader.loaded) runCatching { Rime.exitRime() }
                loader.loaded = false
                loader.status = "离线词典未加载"
            }
        }
}
