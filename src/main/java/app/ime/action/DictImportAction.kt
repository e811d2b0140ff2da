/*
 * Imports a dictionary from a URI and reports the outcome with a toast. On success it first
 * broadcasts a reload action limited to this app's package, then shows the imported count. On
 * failure it shows the error's message, or a fixed fallback text when the message is null.
 */
package app.ime.action

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.dictionary.DictionaryManager
import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class DictImportAction(
    private val activity: MainActivity,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        val manager = DictionaryManager(activity)
        manager.importFrom(uri)
            .onSuccess { count ->
                activity.sendBroadcast(
                    Intent("com.weike.ime.action.RELOAD_RIME_BUNDLE").setPackage(activity.packageName)
                )
                Toast.makeText(activity, "已导入 $count 条本地词条", Toast.LENGTH_SHORT).show()
            }
            .onFailure { error ->
                Toast.makeText(activity, error.message ?: "词库导入失败", Toast.LENGTH_LONG).show()
            }
    }
}

/**
 * The import runs on lifecycleScope, so an import that is still running when the activity is
 * destroyed is cancelled.
 */
fun launchDictImportAction(activity: MainActivity, uri: Uri) = activity.lifecycleScope.launch { DictImportAction(activity, uri)() }
