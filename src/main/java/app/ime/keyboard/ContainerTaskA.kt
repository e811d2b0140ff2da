/*
 * Suspends collecting the settings updateA flow, passing each value to a handler built with 12.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

class ContainerTaskA(private val service: WeikeInputMethodService) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) = scope.run { service.container.settings.updateA.collect(SettingsUpdateHandler(service, 12)) }
}
