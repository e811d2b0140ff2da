/*
 * Suspends while collecting settingFlow7 from the container settings, passing each value to a
 * SettingsUpdateHandler built with the service and 7.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

/**
 * 收集设置流并交给 [SettingsUpdateHandler] 处理
 */
internal class ContainerFlowTask7(private val service: WeikeInputMethodService) {
    suspend fun run() {
        service.container.settings.settingFlow7.collect(
            SettingsUpdateHandler(
                service,
                7
            )
        )
    }
}
