/*
 * Suspends while collecting settingFlow10 from the container settings, passing each value to a
 * SettingsUpdateHandler built with the service and 10.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

/**
 * 收集设置流并交给 [SettingsUpdateHandler] 处理
 */
internal class ContainerFlowTask10(private val service: WeikeInputMethodService) {
    suspend fun run() {
        service.container.settings.settingFlow10.collect(
            SettingsUpdateHandler(
                service,
                10
            )
        )
    }
}
