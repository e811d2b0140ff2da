/*
 * Awaits a fresh FlowAwaiter for every update on the service's settings stream.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

class ContainerStateCollector(
    private val service: WeikeInputMethodService,
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        val flow = service.container.settings.settingsUpdates
        flow.collect { FlowAwaiter(service).await() }
    }

}
