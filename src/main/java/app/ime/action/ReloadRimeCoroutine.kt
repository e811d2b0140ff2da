package app.ime.action

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.weike.ime.MainActivity
import kotlinx.coroutines.launch

/** Asks the keyboard service to reload the Chinese dictionaries (ImeActionReceiver). */
fun launchReloadRime(activity: MainActivity) = activity.lifecycleScope.launch {
    activity.sendBroadcast(Intent("com.weike.ime.action.RELOAD_RIME_BUNDLE").setPackage(activity.packageName))
    Toast.makeText(activity, "已重新加载中文词库", Toast.LENGTH_SHORT).show()
}
