/*
 * Drives the settings activity's home, permission and about screens through the Screens helper,
 * tapping labels and reading back views, started intents and dialogs. The stats test seeds usage
 * before checking the four home figures, then opens every tile and goes back each time. The other
 * tests check the system intents, the recording-permission round trip, the licence dialogs, and
 * the test screen's field and switch.
 */
package com.weike.ime

import android.Manifest
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.dictionary.StartMode
import app.ime.action.SettingsCategory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @Test
    fun homeShowsStatsAndTwelveTilesThatOpenTheirScreens() {
        val s = Screens()
        // Three minutes and 240 characters give the figures below: 3 分钟 for both time views, and
        // 240 / 3 = 80 characters per minute.
        runBlocking { s.activity.container.usageStats.record(3 * 60_000L, 240) }
        s.await { s.activity.totalDictationTimeView?.text == "3 分钟" }
        assertEquals("240 字", s.activity.dictationCountView?.text.toString())
        assertEquals("3 分钟", s.activity.savedTimeView?.text.toString())
        assertEquals("80 字/分", s.activity.averageSpeedView?.text.toString())
        // Each tile label maps to a text that its opened screen must show.
        val tiles = mapOf(
            "布局和显示" to "外观", "按键效果" to "触感强度", "辅助输入" to "标点习惯", "定制输入法" to "键盘模式",
            "键盘管理" to "中文主键盘", "剪贴板" to "剪贴板历史", "优化输入" to "增强词典", "语音与文本" to "ASR 接口",
            "本机数据" to "历史记录", "权限管理" to "输入法与系统权限", "关于" to "开源协议", "测试" to "测试输入",
        )
        tiles.forEach { (tile, shown) ->
            s.tap(tile)
            assertTrue("$tile opens its screen", shown in s.texts())
            // Back from a tile returns to the home category, ACCOUNT; one more back on home
            // finishes the activity.
            s.activity.onBackPressed()
            s.idle()
            assertEquals(SettingsCategory.ACCOUNT, s.activity.currentCategory)
        }
        s.activity.onBackPressed()
        assertTrue(s.activity.isFinishing)
    }

    @Test
    fun permissionRowsOpenTheSystemScreensAndShowTheGrants() {
        val s = Screens().open(SettingsCategory.PERMISSION_MANAGEMENT)
        val app = shadowOf(s.activity)
        s.tap("启用维刻输入法")
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", app.nextStartedActivity.action)
        s.tap("横屏悬浮窗")
        val overlay = app.nextStartedActivity
        assertEquals("package:" + s.activity.packageName, overlay.dataString)
        assertTrue(s.activity.permissionStatusView!!.text.contains("录音：未开启"))
        s.tap("录音权限")
        assertEquals(Manifest.permission.RECORD_AUDIO, app.lastRequestedPermission.requestedPermissions.single())
        app.grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Grant result 0 is PERMISSION_GRANTED; the status row is expected to refresh from this
        // callback.
        s.activity.onRequestPermissionsResult(43, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(0))
        assertTrue(s.activity.permissionStatusView!!.text.contains("录音：已开启"))
    }

    @Test
    fun aboutOpensEachLicenceAndTestScreenClearsItsField() {
        val s = Screens().open(SettingsCategory.ABOUT)
        s.tap("GNU GPL v3.0 或更高版本")
        assertTrue(s.texts(s.dialog().window!!.decorView).any { it.contains("GNU GENERAL PUBLIC LICENSE") })
        s.dialog().dismiss()
        s.tap("第三方开源声明")
        assertTrue(s.texts(s.dialog().window!!.decorView).any { it.contains("OkHttp") })
        s.dialog().dismiss()

        s.open(SettingsCategory.TEST)
        val field = s.all<EditText>().single()
        field.setText("nihao 你好")
        s.tap("清空文本")
        assertEquals("", field.text.toString())
        // The switch's saved value is read from the flow first, then the reopened screen must show
        // it checked.
        s.flip(s.switchOf("快捷切换输入法"))
        s.await { s.read(s.settings.quickImeSwitchFlow) }
        s.open(SettingsCategory.TEST).await { s.switchOf("快捷切换输入法").checked }
    }
}
