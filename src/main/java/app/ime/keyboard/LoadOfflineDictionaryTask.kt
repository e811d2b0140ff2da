/*
 * Installs the given bundle, dictionary and extra files, then, unless the dictionary is already
 * loaded, prepares files, starts Rime with the loader's shared and user directories and deploys,
 * all under the loader's mutex.
 */
package app.ime.keyboard

import android.util.Log
import com.osfans.trime.core.Rime
import kotlinx.coroutines.sync.withLock
import java.io.File

class LoadOfflineDictionaryTask(
    private val loader: DictionaryLoader,
    private val bundleFiles: List<File>,
    private val dictFiles: List<File>,
    private val extraFiles: List<File>,
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope): Boolean = scope.run {
            loader.mutex.withLock {
                loader.installFiles(bundleFiles, dictFiles, extraFiles)
                // Files are installed even when already loaded; this early return leaves status
                // and loaded untouched and still releases the lock.
                if (loader.loaded) return true
                loader.status = "正在加载离线词典"
                val ok = runCatching {
                    loader.prepareFiles()
                    Rime.startupRime(
                        loader.sharedDir.absolutePath,
                        loader.userDir.absolutePath,
                        "example-rime-ice-base-prebuilt-2026.07.20.6",
                        false,
                    )
                    loader.deploy()
                }.onFailure {
                    Log.e("RimePinyinDecoder", "Unable to prepare or start the offline Rime bundle", it)
                }.getOrDefault(false)
                loader.loaded = ok
                loader.status = if (ok) "Rime-Ice 基础词典已就绪" else "离线词典无法加载"
                ok
            }
        }
}
