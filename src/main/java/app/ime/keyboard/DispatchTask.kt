package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal class DispatchTask(
    private val kind: Int,
    private val payload: Any
) {
    /**
     * payload must match kind: the service for 0 and 1, a suspend function otherwise, or the cast
     * throws.
     */
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val decoder = (payload as WeikeInputMethodService).pinyinDecoder as PinyinDecoderImpl
                // Run through runSerialized so clearing segments does not overlap other decoder
                // calls.
                decoder.runSerialized { decoder.clearSegments() }
                Unit
            }

            1 -> {
                (payload as WeikeInputMethodService).commitRawPinyin()
                Unit
            }

            else -> {
                (payload as suspend () -> Any?)()
            }
        }
    }
}
