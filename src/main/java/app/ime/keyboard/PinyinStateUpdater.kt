/*
 * Pushes Pinyin changes through the Rime decoder. Each method casts ime.pinyinDecoder to
 * RimePinyinDecoder and runs the engine call through runOnEngine. The resulting state is then
 * either committed or applied to the service with candidate refresh turned off.
 */
package app.ime.keyboard

import android.view.inputmethod.InputConnection
import app.dictionary.ChineseLayout
import com.weike.ime.ime.WeikeInputMethodService

internal class PinyinStateUpdater(private val ime: WeikeInputMethodService) {
    suspend fun commitInput(input: PinyinInput, inputConnection: InputConnection) {
        // Inputs flagged as commitText bypass the engine and are committed exactly as typed.
        if (input.commitText) {
            ime.commitDirectPinyin(input.text, inputConnection)
        } else {
            val decoder = ime.pinyinDecoder as RimePinyinDecoder
            val state = decoder.runOnEngine { decoder.compose(input.sourceText) }
            // Commits the engine's text when compose yields one, otherwise falls back to the raw
            // input text.
            ime.commitNativePinyin(state.commitText ?: input.text, inputConnection)
        }
    }

    suspend fun applyLayout(layout: ChineseLayout) {
        val layoutDecoder = ime.pinyinDecoder as RimePinyinDecoder
        layoutDecoder.runOnEngine { layoutDecoder.setLayout(layout) }
        // Reads the decoder again after the layout change and applies its current state.
        val stateDecoder = ime.pinyinDecoder as RimePinyinDecoder
        ime.applyPinyinState(stateDecoder.runOnEngine { stateDecoder.currentState() }, refreshCandidates = false)
    }

    suspend fun applyState(recovery: InputViewRecoveryState) {
        val decoder = ime.pinyinDecoder
        val pinyin = recovery.pinyinCode
        val rime = decoder as RimePinyinDecoder
        ime.applyPinyinState(rime.runOnEngine { rime.restore(pinyin) }, refreshCandidates = false)
    }

    suspend fun applyText(text: String) {
        try {
            val decoder = ime.pinyinDecoder
            val lowered = text.lowercase()
            val rime = decoder as RimePinyinDecoder
            ime.applyPinyinState(rime.runOnEngine { rime.replaceAll(lowered) }, refreshCandidates = false)
        } finally {
            // Placed in finally, so the pending mutation count still drops if the cast or the
            // engine call throws.
            ime.pendingPinyinMutations -= 1
        }
    }
}
