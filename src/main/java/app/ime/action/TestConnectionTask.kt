/*
 * Runs the caller's connection check in the host's lifecycleScope, restores the test button
 * whatever the result, and reports the outcome in a long toast.
 */
package app.ime.action

import android.widget.Button
import android.widget.Toast
import app.dictionary.ModelEndpointConfig
import com.weike.ime.MainActivity
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private suspend fun testConnectionTask(
    check: suspend (ModelEndpointConfig) -> Result<*>,
    config: ModelEndpointConfig,
    testButton: Ref.ObjectRef<Button>,
    host: MainActivity,
) {
    val result = check(config)
    testButton.element.isEnabled = true
    testButton.element.text = "测试连接"
    // Success shows a fixed message; a failure shows the exception's message, or a fallback text
    // when it has none.
    val message = if (result.isSuccess) "连接成功" else result.exceptionOrNull()?.message ?: "连接失败"
    Toast.makeText(host, message, Toast.LENGTH_LONG).show()
}

fun launchTestConnectionTask(check: suspend (ModelEndpointConfig) -> Result<*>, config: ModelEndpointConfig, testButton: Ref.ObjectRef<Button>, host: MainActivity) =
    host.lifecycleScope.launch { testConnectionTask(check, config, testButton, host) }
