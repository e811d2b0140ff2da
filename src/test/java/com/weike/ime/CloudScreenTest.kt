/*
 * Exercises the cloud settings screen against a ModelApiServer: tests type into each panel's URL,
 * key and model fields, press its buttons, and check what the settings store saves and what the
 * reopened screen shows. fields and button find controls only by hint or label and screen order.
 * Panel 0 is the speech panel and panel 1 the text panel for as long as the layout keeps that
 * order.
 */
package com.weike.ime

import android.widget.EditText
import app.ime.action.SettingsCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stand.ModelApiServer

/** The cloud screen against the stand-in model server: one panel for speech, one for the text model. */
@RunWith(RobolectricTestRunner::class)
class CloudScreenTest {
    private val server = ModelApiServer.start("test-key")

    @After
    fun close() = server.close()

    /** URL, key and model fields of panel 0 (speech) or 1 (text), in that order. */
    private fun fields(s: Screens, panel: Int) = s.all<EditText>().filter { it.hint.toString().startsWith("接口") || it.hint.toString() == "模型" }.chunked(3)[panel]

    private fun button(s: Screens, text: String, panel: Int) =
        s.all<android.widget.Button>().filter { it.text.toString() == text }[panel]

    @Test
    fun bothPanelsSaveAndReload() {
        val s = Screens().open(SettingsCategory.CLOUD)
        for (panel in 0..1) {
            val (url, key, model) = fields(s, panel)
            // The spaces around the key check that saving trims it, since the store is expected to
            // hold plain test-key.
            url.setText(server.baseUrl()); key.setText(" test-key "); model.setText("mimo-a")
            button(s, "保存", panel).performClick()
        }
        s.await { s.activity.container.settings.secureStore.read("text_api_key") == "test-key" }
        s.idle(500)
        s.open(SettingsCategory.CLOUD)
        s.await { fields(s, 1)[0].text.toString() == server.baseUrl() && fields(s, 0)[0].text.toString() == server.baseUrl() }
        // The keys and models of both panels collapse to two distinct values, showing that both
        // panels reloaded the trimmed key and the model.
        assertEquals(listOf("test-key", "mimo-a"), (0..1).flatMap { p -> fields(s, p).drop(1).map { it.text.toString() } }.distinct())
    }

    @Test
    fun readModelsPicksOneAndTestConnectionShowsTheServersAnswer() {
        val s = Screens().open(SettingsCategory.CLOUD)
        val (url, key, model) = fields(s, 1)
        url.setText(server.baseUrl()); key.setText("test-key"); model.setText("")
        button(s, "读取模型", 1).performClick()
        s.await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = s.dialog().listView
        val picked = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "mimo-b" }
        list.performItemClick(list.getChildAt(picked), picked, list.adapter.getItemId(picked))
        s.idle()
        assertEquals("mimo-b", model.text.toString())

        button(s, "测试连接", 1).performClick()
        s.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast())
        key.setText("wrong")
        // Resetting clears the earlier success toast, so the await below waits for the second
        // test's answer.
        ShadowToast.reset()
        button(s, "测试连接", 1).performClick()
        s.await { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), "invalid key" in ShadowToast.getTextOfLatestToast())
    }
}
