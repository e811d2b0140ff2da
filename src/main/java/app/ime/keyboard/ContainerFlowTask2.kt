/*
 * Suspends while collecting stepFlow from the container settings, passing each value to a
 * SettingsUpdateHandler built with the service and 2.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

/**
 * 收集设置流并交给 [SettingsUpdateHandler] 处理
 */
internal class ContainerFlowTask2(private val service: WeikeInputMethodService) {
    suspend fun run() {
        service.container.settings.stepFlow.collect(
            SettingsUpdateHandler(
                service,
                2
            )
        )
    }
}
