/*
 * Saves an endpoint config with a provider through the caller's save function in the host's
 * lifecycleScope, then confirms with a short toast.
 */
package app.ime.action

import android.widget.EditText
import android.widget.Toast
import app.dictionary.AiProvider
import app.dictionary.ModelEndpointConfig
import com.weike.ime.MainActivity
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private suspend fun saveTextTask(
    save: suspend (ModelEndpointConfig, AiProvider) -> Unit,
    config: ModelEndpointConfig,
    input: Ref.ObjectRef<AiProvider>,
    host: MainActivity,
) {
    // input.element is read when the coroutine runs, not at launch, and the toast appears only if
    // save returns without throwing.
    save(config, input.element)
    Toast.makeText(host, "已保存", Toast.LENGTH_SHORT).show()
}

fun launchSaveTextTask(save: suspend (ModelEndpointConfig, AiProvider) -> Unit, config: ModelEndpointConfig, input: Ref.ObjectRef<AiProvider>, host: MainActivity) =
    host.lifecycleScope.launch { saveTextTask(save, config, input, host) }
