/*
 * Fills the endpoint settings form from stored values: the body awaits the saved provider and
 * config, picks which provider to show, updates the picker and provider-dependent views via
 * MainActivity.applyProviderSettings without persisting, then writes base URL, API key and model
 * into the three text fields.
 */
package app.ime.action

import android.widget.EditText
import android.widget.TextView
import app.dictionary.AiProvider
import app.dictionary.ModelEndpointConfig
import com.weike.ime.MainActivity
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private suspend fun loadConfigTask(
    getProvider: suspend () -> AiProvider,
    getConfig: suspend () -> ModelEndpointConfig,
    host: MainActivity,
    spinner: VendorPicker,
    descView: EditText,
    advancedBtn: EditText,
    modelView: EditText,
    listView: Ref.ObjectRef<*>,
    enabled: Boolean,
    statusView: TextView,
    spinnerRowHolder: Ref.ObjectRef<*>
) {
    val savedProvider = getProvider()
    val c = getConfig()
    // A custom provider is narrowed down by its base URL
    val providerFromUrl = if (savedProvider == AiProvider.CUSTOM) {
        when {
            c.baseUrl.contains("token-plan-cn.xiaomimimo.com", true) -> AiProvider.XIAOMI_MIMO_PLAN
            c.baseUrl.contains("api.xiaomimimo.com", true) -> AiProvider.XIAOMI_MIMO
            else -> AiProvider.CUSTOM
        }
    } else {
        savedProvider
    }
    spinner.selected = providerFromUrl
    spinner.updateView()
    MainActivity.applyProviderSettings(listView, host, enabled, descView, statusView, spinnerRowHolder, modelView, providerFromUrl, persist = false)
    // These texts are set after applyProviderSettings, so the fields end up holding the stored
    // base URL, key and model whatever that call put in them.
    descView.setText(c.baseUrl)
    advancedBtn.setText(c.apiKey)
    modelView.setText(c.model)
}

fun launchLoadConfigTask(
    getProvider: suspend () -> AiProvider,
    getConfig: suspend () -> ModelEndpointConfig,
    host: MainActivity,
    spinner: VendorPicker,
    url: EditText,
    key: EditText,
    model: EditText,
    providerRef: Ref.ObjectRef<*>,
    isAsr: Boolean,
    status: TextView,
    pickerRef: Ref.ObjectRef<*>,
) = host.lifecycleScope.launch {
    loadConfigTask(getProvider, getConfig, host, spinner, url, key, model, providerRef, isAsr, status, pickerRef)
}
