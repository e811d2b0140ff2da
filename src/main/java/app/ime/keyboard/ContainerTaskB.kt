package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

class ContainerTaskB(private val service: WeikeInputMethodService) {
    /**
     * Suspends collecting nineKeySymbolsFlow; each value goes to a handler given 13.
     */
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) = scope.run { service.container.settings.nineKeySymbolsFlow.collect(SettingsUpdateHandler(service, 13)) }
}
