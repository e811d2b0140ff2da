/*
 * Covers the keyboard customization, keyboard management and local data screens. Each test changes
 * controls through taps, switch flips, dialogs, picker results and simulated drags. It then waits
 * for the settings flows to hold the new values, reopens the screen and checks that the controls
 * show them. drop is the shared drag helper, used to reorder both the keyboard modes and the
 * nine-key symbols.
 */
package com.weike.ime

import android.app.Activity
import android.content.ClipDescription
import android.content.Intent
import android.net.Uri
import android.view.DragEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.dictionary.ChineseLayout
import app.dictionary.ImageChoice
import app.dictionary.InputHistory
import app.dictionary.ModeEntry
import app.dictionary.StartMode
import app.ime.action.SegmentedControl
import app.ime.action.SettingsCategory
import app.ime.action.ToggleSwitch
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 定制输入法, keyboard management and local data: each control saves and shows the saved value again. */
@RunWith(RobolectricTestRunner::class)
class KeyboardScreensTest {
    /**
     * Sends started, drop and ended events to the list one pixel below the target row's top, so
     * the drop lands inside that row, with item carried as the drag's local state.
     */
    private fun drop(s: Screens, box: LinearLayout, item: Any, row: Int) {
        val y = box.getChildAt(row).top + 1f
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED)) {
            box.dispatchDragEvent(DragEvent.obtain(action, 10f, y, 0f, 0f, 0, item, ClipDescription("x", arrayOf("text/plain")), null, null, null, true))
        }
        s.idle()
    }

    @Test
    fun customizeSavesModesKeysSizesAndLogo() {
        val s = Screens().open(SettingsCategory.TOOLBAR)
        s.await { s.activity.keyboardModes == ModeEntry.entries }
        val box = s.activity.keyboardModesContainer!!
        drop(s, box, ModeEntry.ENGLISH, 0)
        s.await { s.read(s.settings.keyboardModesFlow).first() == ModeEntry.ENGLISH }
        // Each mode's switch is found by its current index in keyboardModes, which shrinks after
        // every save. Each flip waits until that mode is gone, and only ENGLISH is left alone.
        ModeEntry.entries.filter { it != ModeEntry.ENGLISH }.forEach { mode -> s.flip(s.all<ToggleSwitch>(box)[s.activity.keyboardModes.indexOf(mode)]); s.await { mode !in s.activity.keyboardModes } }
        val last = s.all<ToggleSwitch>(box).first()
        // Turning off the last mode is refused: the switch stays checked, a toast explains why,
        // and the stored list stays [ENGLISH].
        s.flip(last)
        assertTrue(last.checked)
        assertEquals("至少保留一个键盘模式", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(ModeEntry.ENGLISH), s.read(s.settings.keyboardModesFlow))

        s.flip(s.switchOf("显示收起键")).flip(s.switchOf("逗号与句号快捷键")).flip(s.switchOf("光标滑块"))
        s.tap("偏高").tap("16dp").tap("自定义")
        s.await {
            !s.read(s.settings.closeButtonFlow) && s.read(s.settings.punctuationShortcutsFlow) && !s.read(s.settings.cursorSliderFlow) &&
                s.read(s.settings.heightLevel) == 1 && s.read(s.settings.bottomOffsetLevel) == 2 &&
                s.read(s.settings.keyboardLogoConfig).style == ImageChoice.CUSTOM
        }
        // A 3-byte file serves as the chosen image. The saved dark path must be a separate
        // keyboard_logo_dark.png of the same 3 bytes, so the picked file's contents are copied
        // there.
        val image = File(s.activity.cacheDir, "logo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        s.tap("选择暗色模式图片")
        val pick = shadowOf(s.activity).nextStartedActivityForResult
        assertEquals("image/*", pick.intent.type)
        shadowOf(s.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        s.await { s.read(s.settings.keyboardLogoConfig).darkPath.endsWith("keyboard_logo_dark.png") }
        assertEquals(3L, File(s.read(s.settings.keyboardLogoConfig).darkPath).length())

        s.open(SettingsCategory.TOOLBAR)
        val controls = s.all<SegmentedControl>()
        s.await { s.activity.keyboardModesContainer!!.childCount == ModeEntry.entries.size && s.selected(controls[0]) == 3 }
        // The reopened screen's three segmented controls show positions 3, 2 and 1, in screen
        // order.
        assertEquals(listOf(3, 2, 1), controls.map { s.selected(it) })
        assertEquals(listOf(false, true, false), listOf("显示收起键", "逗号与句号快捷键", "光标滑块").map { s.switchOf(it).checked })
        assertEquals(View.VISIBLE, (s.text("选择暗色模式图片").parent.parent as View).visibility)
    }

    @Test
    fun keyboardManagementSavesStartModeLayoutAndSymbols() {
        val s = Screens()
        s.await { s.activity.keyboardModes.isNotEmpty() && s.activity.nineKeySymbols.isNotEmpty() }
        s.open(SettingsCategory.KEYBOARD_MANAGEMENT)
        s.tap(StartMode.LAST_USED.label)
        // Picks row 3 of the start-mode dialog. The await requires only that the stored mode
        // differ from LAST_USED, and chosen records whichever mode it became.
        s.dialog().listView.performItemClick(null, 3, 3)
        s.tap(ChineseLayout.NINE_KEY.label)
        s.await { s.read(s.settings.chineseLayout) == ChineseLayout.NINE_KEY && s.read(s.settings.startModeFlow) != StartMode.LAST_USED }
        val chosen = s.read(s.settings.startModeFlow)

        val before = s.activity.nineKeySymbols
        s.tap("添加符号")
        s.all<android.widget.EditText>(s.dialog().window!!.decorView).single().setText("¥")
        // Button -1 is the dialog's positive button; the new symbol is appended after the existing
        // ones.
        s.dialog().getButton(-1).performClick()
        s.await { s.activity.nineKeySymbols == before + "¥" }
        s.tap(before[0])
        s.all<android.widget.EditText>(s.dialog().window!!.decorView).single().setText("★")
        s.dialog().getButton(-1).performClick()
        s.await { s.activity.nineKeySymbols.first() == "★" }
        s.tap("删除")
        s.dialog().getButton(-1).performClick()
        s.await { "★" !in s.activity.nineKeySymbols }
        val box = s.activity.nineKeySymbolsContainer!!
        drop(s, box, "¥", 0)
        s.await { s.read(s.settings.nineKeySymbolsFlow).first() == "¥" }

        s.open(SettingsCategory.KEYBOARD_MANAGEMENT)
        // before.size is the expected count: one symbol is added, then the first one is edited to
        // ★ and deleted, so 10 symbols would become 11 and return to 10.
        s.await { chosen.label in s.texts() && s.activity.nineKeySymbolsContainer!!.childCount == before.size }
        assertEquals(1, s.selected(s.all<SegmentedControl>().single()))
        assertEquals("¥", (s.activity.nineKeySymbolsContainer!!.getChildAt(0) as LinearLayout).getChildAt(0).let { (it as TextView).text })
    }

    @Test
    fun localDataSavesRetentionAndListsHistory() {
        val s = Screens()
        runBlocking { s.activity.container.inputHistory.insert(InputHistory(0, "DICTATION", "今天天气不错", "", System.currentTimeMillis())) }
        s.open(SettingsCategory.LOCAL_DATA).await { "今天天气不错" in s.texts() }
        s.tap("7 天")
        s.await { s.read(s.settings.historyRetentionLabelFlow) == "7 天" }
        // Position 2 of the retention control is 7 天; choosing 从不 afterward leaves the history
        // list showing its empty message.
        s.open(SettingsCategory.LOCAL_DATA).await { s.selected(s.all<SegmentedControl>().single()) == 2 }
        s.tap("从不")
        s.await { "暂无历史记录" in s.texts() }
        assertTrue("offline rows", s.texts().containsAll(listOf("重新加载中文词库", "离线词典", "清除拼音学习数据", "清除联想学习数据")))
    }
}
