/*
 * Checks the appearance, key effects, auxiliary input and clipboard screens. Each test changes
 * controls and waits for the settings flows, and where relevant the raw preferences, to hold the
 * new values. It then reopens the screen and checks that the controls and previews show them
 * again.
 */
package com.weike.ime

import android.view.MotionEvent
import app.dictionary.DarkMode
import app.dictionary.DefaultOptions
import app.dictionary.PunctuationSetting
import app.ime.action.PreviewKeyboardView
import app.ime.action.SegmentedControl
import app.ime.action.SettingsCategory
import app.ime.action.VolumeSlider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Appearance, key effects, auxiliary input and clipboard: each control saves and shows the saved value again. */
@RunWith(RobolectricTestRunner::class)
class LookScreensTest {
    @Test
    fun appearanceSavesThemeAndCandidateSize() {
        val s = Screens().open(SettingsCategory.LAYOUT)
        s.tap("浅色").tap("20")
        s.await { s.read(s.settings.darkMode) == DarkMode.LIGHT && s.read(s.settings.candidateTextSizeFlow) == 1 }
        // The raw preference holds level 1 under candidate_text_size_level, the same number the
        // flow returns.
        assertEquals(1, s.settings.prefs.getInt("candidate_text_size_level", 0))
        s.open(SettingsCategory.LAYOUT)
        val (themePreview, sizePreview) = s.all<PreviewKeyboardView>()
        val (theme, size) = s.all<SegmentedControl>()
        s.await { themePreview.mode == DarkMode.LIGHT && sizePreview.textSizeStep == 1 }
        // The size control's selected position is 4 while the stored level is 1, so the two are
        // checked separately.
        assertEquals(listOf(1, 4), listOf(s.selected(theme), s.selected(size)))
    }

    @Test
    fun keyEffectsSaveHapticsAndVolume() {
        val s = Screens().open(SettingsCategory.KEY_EFFECTS)
        s.tap("弱")
        val slider = s.all<VolumeSlider>().single()
        // Laying the slider out at 404 px wide gives the touch a fixed geometry; an ACTION_UP at x
        // = 102 is expected to store a volume of 0.25.
        slider.layout(0, 0, 404, 96)
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 102f, 40f, 0))
        s.await { s.read(s.settings.hapticFlow) == DefaultOptions.WEAK && s.read(s.settings.soundVolumeFlow) == 0.25f }
        // WEAK is stored in prefs as 40 under the haptic key.
        assertEquals(40, s.settings.prefs.getInt("haptic", 0))
        s.open(SettingsCategory.KEY_EFFECTS)
        s.await { s.all<VolumeSlider>().single().fraction == 0.25f }
        assertEquals(2, s.selected(s.all<SegmentedControl>().single()))
    }

    @Test
    fun auxiliaryInputSavesPunctuationAndFourSwitches() {
        val s = Screens().open(SettingsCategory.AUXILIARY_INPUT)
        val titles = listOf("英文首字母自动大写", "双击空格输入句号", "联想词", "本机联想学习")
        // The starting defaults are on, off, on, on; flipping each switch makes the reopened
        // screen show the reverse.
        s.await { titles.map { s.switchOf(it).checked } == listOf(true, false, true, true) }
        s.tap("全角")
        titles.forEach { s.flip(s.switchOf(it)) }
        s.await {
            s.read(s.settings.punctuationFlow) == PunctuationSetting.FULL_WIDTH && !s.read(s.settings.autoCapitalize) &&
                s.read(s.settings.doubleSpacePeriod) && !s.read(s.settings.predictionFlow) && !s.read(s.settings.predictionLearningFlow)
        }
        s.open(SettingsCategory.AUXILIARY_INPUT)
        s.await { titles.map { s.switchOf(it).checked } == listOf(false, true, false, false) }
        assertEquals(1, s.selected(s.all<SegmentedControl>().single()))
    }

    @Test
    fun clipboardSavesHistoryAndQuickPaste() {
        val s = Screens().open(SettingsCategory.CLIPBOARD_SETTINGS)
        // Starts with clipboard history off and quick paste on; both are flipped, and the reopened
        // screen must show the reverse.
        s.await { !s.switchOf("剪贴板历史").checked && s.switchOf("最近复制快速粘贴").checked }
        s.flip(s.switchOf("剪贴板历史")).flip(s.switchOf("最近复制快速粘贴"))
        s.await { s.read(s.settings.clipboardHistoryFlow) && !s.read(s.settings.recentPasteFlow) }
        s.open(SettingsCategory.CLIPBOARD_SETTINGS)
        s.await { s.switchOf("剪贴板历史").checked && !s.switchOf("最近复制快速粘贴").checked }
        assertFalse(s.switchOf("最近复制快速粘贴").checked)
    }
}
