/*
 * Enables the dictionary pack at a list position through the manager, then reports the outcome. On
 * success it broadcasts a reload request and shows a short toast; on failure it shows a long
 * toast.
 */
package app.ime.action

import android.content.Intent
import android.widget.Toast
import app.dictionary.DictionaryManager
import app.dictionary.DictionaryPackDescriptor
import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun enableBundleTask(manager: DictionaryManager, bundles: List<DictionaryPackDescriptor>, position: Int, activity: MainActivity) {
    val descriptor = bundles[position]
    // The progress callback passed to enable is left empty.
    manager.enable(descriptor) { }.also { result ->
        result.onSuccess {
            // setPackage limits the broadcast to receivers in this app's own package.
            activity.sendBroadcast(
                Intent("com.weike.ime.action.RELOAD_RIME_BUNDLE").setPackage(activity.packageName)
            )
            Toast.makeText(activity, "词典包已启用", Toast.LENGTH_SHORT).show()
        }
        // Uses a generic failure text when the exception carries no message.
        result.exceptionOrNull()?.let {
            Toast.makeText(
                activity,
                it.message ?: "词典包安装失败",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}

fun launchEnableBundleTask(manager: DictionaryManager, bundles: List<DictionaryPackDescriptor>, position: Int, activity: MainActivity) =
    activity.lifecycleScope.launch { enableBundleTask(manager, bundles, position, activity) }
