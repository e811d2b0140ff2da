/*
 * Awaits a fresh FlowAwaiter for every layout update that the service's settings emit.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

class ContainerLayoutCollector(
    private val service: WeikeInputMethodService,
) {

    suspend fun collect() {
        val flow = service.container.settings.layoutUpdates
        // Each await finishes before the next update is collected.
        flow.collect { settings -> FlowAwaiter(service).await() }
    }

}
