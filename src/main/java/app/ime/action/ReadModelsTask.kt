/*
 * Fetches the model list for an endpoint and lets the user pick one: the body awaits the fetch,
 * restores the read button, then opens a choice dialog on success or shows a toast on failure.
 */
package app.ime.action

import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import app.client.TextModelClient
import app.dictionary.ModelEndpointConfig
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weike.ime.MainActivity
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private suspend fun readModelsTask(
    config: ModelEndpointConfig,
    readModelsButton: Ref.ObjectRef<Button>,
    host: MainActivity,
    model: EditText,
) {
    val models = TextModelClient(config).fetch()
    // The button is re-enabled and relabelled before the result is examined, so it recovers after
    // success and failure alike.
    readModelsButton.element.isEnabled = true
    readModelsButton.element.text = "读取模型"
    // Tapping an item writes that model name into the model field; an empty list still opens the
    // dialog, just with no items.
    models.onSuccess { list ->
        MaterialAlertDialogBuilder(host)
            .setTitle("选择模型")
            .setItems(list.toTypedArray()) { _, which -> model.setText(list[which]) }
            .show()
    }
    models.onFailure {
        Toast.makeText(host, it.message ?: "读取模型失败", Toast.LENGTH_LONG).show()
    }
}

fun launchReadModelsTask(config: ModelEndpointConfig, readModelsButton: Ref.ObjectRef<Button>, host: MainActivity, model: EditText) =
    host.lifecycleScope.launch { readModelsTask(config, readModelsButton, host, model) }
