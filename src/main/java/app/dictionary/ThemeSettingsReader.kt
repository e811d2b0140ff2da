/*
 * Reads one snapshot of the preferences data store and turns each stored keyboard setting into a
 * typed value. Missing values get a default, and numeric values are clamped to a range. The values
 * go into the settings store's cache and are returned as a startup state in the same order.
 */
package app.dictionary

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class ThemeSettingsReader(
    private val settings: SettingsStore,
) {
    suspend operator fun invoke(scope: CoroutineScope): KeyboardStartupState {
        val dataStore = settings.context.dataStore
        // first() takes only the current snapshot and stops collecting, so later changes are not
        // seen here.
        val snapshot = dataStore.data.first()
        // valueOf throws on an unknown or empty name, and runCatching turns that into the default;
        // a missing key becomes "", which gives DARK.
        val mode = runCatching { DarkMode.valueOf(snapshot[settings.darkModeKey] ?: "") }.getOrDefault(DarkMode.DARK)
        val chineseLayout = runCatching { ChineseLayout.valueOf(snapshot[settings.chineseLayoutKey] ?: "") }.getOrDefault(ChineseLayout.FULL)
        val quickButtons = SettingsStore.parseQuickButtons(snapshot[settings.quickButtonsKey] ?: "")
        // A preset is matched by its value field; a missing or unmatched stored value falls back
        // to MEDIUM.
        val resizePreset = DefaultOptions.entries.firstOrNull { it.value == snapshot[settings.resizePresetKey] } ?: DefaultOptions.MEDIUM
        // A stored 1.3 is clamped to 1.0 and a stored -0.2 to 0.0; a missing value gives 0.45.
        val heightRatio = (snapshot[settings.heightRatioKey] ?: 0.45f).coerceIn(0f, 1f)
        val sidePadding = snapshot[settings.sidePaddingKey] ?: true
        // A stored 5 becomes 3 and a stored -7 becomes -3; a missing value gives 0.
        val widthOffset = (snapshot[settings.widthOffsetKey] ?: 0).coerceIn(-3, 3)
        val swipe = snapshot[settings.swipeKey] ?: true
        val horizontalLock = snapshot[settings.horizontalLockKey] ?: false
        val horizontalOffset = (snapshot[settings.horizontalOffsetKey] ?: 0).coerceIn(-2, 2)
        val verticalOffset = (snapshot[settings.verticalOffsetKey] ?: 0).coerceIn(0, 4)

        settings.updateCachedState(
            mode,
            chineseLayout,
            quickButtons,
            resizePreset,
            heightRatio,
            sidePadding,
            widthOffset,
            swipe,
            horizontalLock,
            horizontalOffset,
            verticalOffset,
        )

        // The trailing true is the only value that is not read from the snapshot, and it is the
        // same on every call.
        return KeyboardStartupState(
            mode,
            chineseLayout,
            quickButtons,
            resizePreset,
            heightRatio,
            sidePadding,
            widthOffset,
            swipe,
            horizontalLock,
            horizontalOffset,
            verticalOffset,
            true,
        )
    }
}
