/*
 * Suspends while collecting keyboardModesFlow from the container settings, passing each value to a
 * SettingsUpdateHandler built with the service and 9.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

/**
 * 收集设置流并交给 [SettingsUpdateHandler] 处理
 */
internal class ContainerFlowTask9(private val service: WeikeInputMethodService) {
    suspend fun run() {
        service.container.settings.keyboardModesFlow.collect(
            SettingsUpdateHandler(
                service,
                9
            )
        )
    }
}
