package app.ime.action

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.dictionary.DictionaryManager
import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Downloads the enhanced dictionary pack with a progress callback.
 * On success the Rime bundle is reloaded and the input optimization category is opened;
 * on failure the error is shown and the download button is enabled again.
 */
suspend fun enableDictionaryDownload(
    dictionaryManager: DictionaryManager,
    activity: MainActivity,
    progressBar: ProgressBar,
    statusText: TextView,
    downloadButton: Button
) {
    val pack = DictionaryManager.pack
    dictionaryManager.downloadPack(pack, ProgressCallback(activity, progressBar, statusText, 0))
    .onSuccess {
        // setPackage limits the reload broadcast to receivers inside this app's own package.
        activity.sendBroadcast(Intent("com.weike.ime.action.RELOAD_RIME_BUNDLE").setPackage(activity.packageName))
        Toast.makeText(activity, "增强词典已启用", Toast.LENGTH_SHORT).show()
        activity.openCategory(SettingsCategory.OPTIMIZE_INPUT)
    }.onFailure {
        progressBar.visibility = View.GONE
        // The exception message can be null, so a generic retry hint takes its place.
        statusText.text = "下载失败：${it.message ?: "请重试"}"
        // Re-enabling the button lets the user start another download after a failure.
        downloadButton.isEnabled = true
        Toast.makeText(activity, it.message ?: "增强词典下载失败", Toast.LENGTH_LONG).show()
    }
}

fun launchEnableDictionaryDownload(dictionaryManager: DictionaryManager, activity: MainActivity, progressBar: ProgressBar, statusText: TextView, downloadButton: Button) =
    activity.lifecycleScope.launch { enableDictionaryDownload(dictionaryManager, activity, progressBar, statusText, downloadButton) }
