package app.ime.action

import app.dictionary.DictionaryManager
import app.dictionary.DictionaryPackDescriptor
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weike.ime.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun showLexiconDialogTask(manager: DictionaryManager, activity: MainActivity) {
    // A failed catalog fetch is caught so the dialog still opens, with an empty list.
    val remoteResult = runCatching { 
        withContext(Dispatchers.IO) { manager.fetchCatalog() } 
    }
    // runCatching also catches a cancellation, so a cancelled caller stops here without a dialog.
    currentCoroutineContext().ensureActive()
    val remote = remoteResult.getOrDefault(emptyList<DictionaryPackDescriptor>())
    
    // Without a downloaded pack directory, the built-in base pack is reported.
    val info = manager.directory.takeIf { it.isDirectory }
    val message = if (info == null) {
        "当前：" + "Rime-Ice 基础包 " + "(8105 + base + others)" + "\n来源：内置预编译表，已启用，无需首次编译"
    } else {
        "当前：" + info.name + "\n来源：" + "已下载并校验的" + "完整词典包"
    }
    
    // The notice appears only when the fetch failed, not when it returned nothing. A dialog with a
    // message hides its list, so the message is shown only when there is no list.
    val suffix = if (remoteResult.isFailure) "\n\n在线词典清单暂时不可用；当前输入不受影响。" else ""

    MaterialAlertDialogBuilder(activity)
        .setTitle("离线词典")
        .setPositiveButton("导入本地词典", FilePickerClickListener(activity))
        .setNegativeButton("关闭", null)
        .apply {
            // List rows appear only for a non-empty catalog.
            if (remote.isNotEmpty()) {
                setItems(
                    remote.map { "${it.displayName}  ${it.version}" }.toTypedArray(),
                    DialogChoiceListener(activity, manager, remote, 2)
                )
            } else {
                setMessage(message + suffix)
            }
        }
        .show()
}

fun launchShowLexiconDialogTask(manager: DictionaryManager, activity: MainActivity) = activity.lifecycleScope.launch { showLexiconDialogTask(manager, activity) }
