/*
 * Sets the volume slider once from the stored sound volume, clamped to 0..1 so a stored 1.4 shows
 * as 1.0, then invalidates the view so it redraws with the new fraction.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private suspend fun sliderValueTask(view: VolumeSlider, host: MainActivity) {
    val container = host.container
    val value = container.settings.soundVolumeFlow.first()
    view.fraction = value.toFloat().coerceIn(0f, 1f)
    view.invalidate()
}

fun launchSliderValueTask(view: VolumeSlider, host: MainActivity) = host.lifecycleScope.launch { sliderValueTask(view, host) }
