/*
 * Returns one model setting chosen by kind: 0 gives the ASR settings, 1 the ASR endpoint, 2 the
 * text settings, and any other value the text endpoint.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

internal class ResultSelectAction(
    private val kind: Int,
    private val activity: MainActivity
) {
    suspend operator fun invoke(): Any? =
        when (kind) {
            0 -> activity.container.settings.modelSettings.first().asrSettings
            1 -> activity.container.settings.loadAsrEndpoint()
            2 -> activity.container.settings.modelSettings.first().textSettings
            else -> activity.container.settings.loadTextEndpoint()
        }
}
