/*
 * Suspends while collecting settingFlow11 from the container settings, passing each value to a
 * SettingsUpdateHandler built with the service and 11.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

/**
 * 收集设置流并交给 [SettingsUpdateHandler] 处理
 */
internal class ContainerFlowTask11(private val service: WeikeInputMethodService) {
    suspend fun run() {
        service.container.settings.settingFlow11.collect(
            SettingsUpdateHandler(
                service,
                11
            )
        )
    }
}
