/*
 * Waits five seconds, then clears the service's input-view recovery state if it still holds this
 * one.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.delay

internal class InputViewRecoveryReset(
    private val service: WeikeInputMethodService,
    private val recovery: InputViewRecoveryState
) {
    suspend operator fun invoke() {
        delay(5_000)
        // The identity check leaves a newer recovery state in place if one was set meanwhile.
        if (service.inputViewRecovery === recovery) service.inputViewRecovery = null
    }
}
