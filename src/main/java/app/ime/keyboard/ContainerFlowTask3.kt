/*
 * Suspends while collecting settingFlow3 from the container settings, passing each value to a
 * SettingsUpdateHandler built with the service and 3.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

/**
 * 收集设置流并交给 [SettingsUpdateHandler] 处理
 */
internal class ContainerFlowTask3(private val service: WeikeInputMethodService) {
    suspend fun run() {
        service.container.settings.settingFlow3.collect(
            SettingsUpdateHandler(
                service,
                3
            )
        )
    }
}
