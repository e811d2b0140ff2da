/*
 * Suspends collecting the settings updateC flow, passing each value to a handler built with 14.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

class ContainerTaskC(private val service: WeikeInputMethodService) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) = scope.run { service.container.settings.updateC.collect(SettingsUpdateHandler(service, 14)) }
}
