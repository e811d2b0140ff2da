/*
 * Installs the long-sentence pack through the dictionary manager, with progress shown in the given
 * bar and text. The screen is then updated for success or failure. launchEnableLongSentenceJob
 * runs the job in the activity's lifecycle scope, so the job is cancelled when the activity is
 * destroyed.
 */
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

internal class EnableLongSentenceJob(
    private val repository: DictionaryManager,
    private val activity: MainActivity,
    private val progressBar: ProgressBar,
    private val statusText: TextView,
    private val actionButton: Button,
) {
    suspend operator fun invoke() {
        // The result is a Result, so a failure arrives through onFailure and is not thrown from
        // here.
        val result = repository.installLongSentence(ProgressCallback(activity, progressBar, statusText, 1))
        result.onSuccess {
            // setPackage limits the reload broadcast to receivers in this app.
            activity.sendBroadcast(Intent("com.weike.ime.action.RELOAD_RIME_BUNDLE").setPackage(activity.getPackageName()))
            progressBar.visibility = View.GONE
            statusText.text = "已启用"
            actionButton.text = "移除长句增强"
            actionButton.isEnabled = true
            Toast.makeText(activity, "万象长句增强已启用", Toast.LENGTH_SHORT).show()
            // The screen is built again so that the button's listener removes the pack.
            activity.openSettings(SettingsCategory.OPTIMIZE_INPUT)
        }.onFailure { throwable ->
            progressBar.visibility = View.GONE
            // If the throwable has no message, the status shows a fixed retry prompt instead.
            statusText.text = "下载失败：" + (throwable.message ?: "请重试")
            // The button is enabled again on both outcomes.
            actionButton.isEnabled = true
            Toast.makeText(activity, throwable.message ?: "万象模型下载失败", Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * Returns the launched Job, which the caller may cancel.
 */
fun launchEnableLongSentenceJob(repository: DictionaryManager, activity: MainActivity, progressBar: ProgressBar, statusText: TextView, actionButton: Button) =
    activity.lifecycleScope.launch { EnableLongSentenceJob(repository, activity, progressBar, statusText, actionButton)() }
