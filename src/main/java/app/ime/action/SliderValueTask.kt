package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

private suspend fun sliderValueTask(view: VolumeSlider, host: MainActivity) {
    val container = host.container
    val value = container.settings.sliderFlow.first()
    // Stored values outside 0..1 are clamped, so 1.4 shows as full.
    view.fraction = value.toFloat().coerceIn(0f, 1f)
    view.invalidate()
}
