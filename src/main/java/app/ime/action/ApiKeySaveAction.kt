/*
 * Dispatches on kind. Kinds 0 and 1 store a trimmed API key in the secure store and then save the
 * endpoint config and provider through the settings repository. Any other kind runs a suspend
 * block and emits its result to a flow collector. The host and both arguments are cast without
 * checks, so a kind paired with arguments of the wrong types throws ClassCastException.
 */
package app.ime.action

import app.dictionary.AiProvider
import app.dictionary.ApplyPreviewLambda
import app.dictionary.ModelEndpointConfig
import app.dictionary.SaveModelConfigCoroutine
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ApiKeySaveAction(
    private val kind: Int,
    private val host: Any
) {
    suspend operator fun invoke(input: Any?, extra: Any?) {
        when (kind) {
            0 -> {
                val asr = input as ModelEndpointConfig
                val provider = extra as AiProvider
                val repository = (host as MainActivity).container.settings
                // The trimmed key is written to the secure store before save is called.
                repository.secureStore.putString("asr_api_key", asr.apiKey.trim())
                repository.save(
                    SaveModelConfigCoroutine(repository, asr, provider, null)
                )
            }
            1 -> {
                val text = input as ModelEndpointConfig
                val provider = extra as AiProvider
                val repository = (host as MainActivity).container.settings
                // Follows the same order as kind 0, but uses the text key name and
                // ApplyPreviewLambda.
                repository.secureStore.putString("text_api_key", text.apiKey.trim())
                repository.save(
                    ApplyPreviewLambda(repository, text, provider, null)
                )
            }
            else -> {
                // Runs the block on the incoming value and emits its result downstream.
                val target = input as FlowCollector<Any?>
                val block = host as suspend (Any?) -> Any?
                target.emit(block(extra))
            }
        }
    }
}
