/*
 * Reads each per-editor setting once from its settings flow, stores it on the service, and redraws
 * only after all of them are set.
 */
package app.ime.keyboard

import android.view.inputmethod.EditorInfo
import app.dictionary.AppEntry
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.flow.first

internal suspend fun WeikeInputMethodService.applyEditorSettingsTask(attribute: EditorInfo?) {
    // A sensitive field always gets RAW style; otherwise the style comes from the editor's package
    // name, which is empty when attribute is null.
    style = if (sensitiveField) AppEntry.RAW
        else container.settings.styleFor(attribute?.packageName.orEmpty())
    punctuation = container.settings.punctuationFlow.first()
    hapticStrength = container.settings.hapticFlow.first()
    keyboardSoundVolume = container.settings.soundVolumeFlow.first().toFloat()
    expressionOptimization = container.settings.expressionFlow.first()
    render()
}
