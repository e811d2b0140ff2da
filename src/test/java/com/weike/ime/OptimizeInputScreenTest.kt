/*
 * Exercises the input optimization screen and the offline dictionary rows of the local data
 * screen, with downloads served through the StandInDictionaries rule. Tests tap buttons and
 * dialogs and read card status lines found by status. They confirm results in files under rime, in
 * the settings flows and, once, in a live ImeHarness that types pinyin to find a newly added word
 * among the candidates. The long-sentence card reports that the enhanced dictionary is needed
 * until that dictionary is on.
 */
package com.weike.ime

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import app.dictionary.DictionaryManager
import app.dictionary.StandInDictionaries
import app.ime.action.SettingsCategory
import app.ime.action.launchShowLexiconDialogTask
import com.weike.ime.ime.ImeHarness
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 优化输入 and the offline dictionary rows of 本地数据, against the stand-in download server. */
@RunWith(RobolectricTestRunner::class)
class OptimizeInputScreenTest {
    /**
     * As a JUnit rule, it is set up and torn down around each test.
     */
    @get:Rule val standIn = StandInDictionaries()

    /**
     * A card's status line is its first non-button TextView whose text is one of the three fixed
     * states or begins with the downloading or failed prefix.
     */
    private fun status(s: Screens, card: String) = s.inCard<TextView>(card).first { it !is Button && it.text.toString() in setOf("已启用", "未下载", "需先启用增强词典") || it.text.startsWith("正在下载") || it.text.startsWith("下载失败") }

    @Test
    fun enhancedDictionaryDownloadsWithProgressThenUnlocksTheLongSentencePack() {
        val s = Screens().open(SettingsCategory.OPTIMIZE_INPUT)
        assertEquals("优化输入", s.texts().first())
        val shown = ArrayList<String>()
        // The watcher records every text the status passes through, so progress between 0% and
        // done can still be checked after 已启用 replaces it.
        status(s, "增强词典").addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(t: CharSequence?, a: Int, b: Int, c: Int) {}
            override fun onTextChanged(t: CharSequence?, a: Int, b: Int, c: Int) {}
            override fun afterTextChanged(e: Editable) { shown.add(e.toString()) }
        })
        assertEquals("需先启用增强词典", status(s, "万象长句增强").text.toString())
        s.tap("下载并启用")
        s.await(20_000) { status(s, "增强词典").text.toString() == "已启用" }
        assertTrue(shown.toString(), shown.any { it.startsWith("正在下载") && it != "正在下载 0%" })
        assertTrue(s.inCard<Button>("万象长句增强").single().isEnabled)
        // The pack keeps the base dictionary, whose readings spell a professional term added here.
        addWord(s, 0, "数码相机")
        ImeHarness().run {
            // Waits for the pinyin engine, and for the added term to appear in the shared terms
            // dictionary file, before typing.
            await(60_000) { service.pinyinReady && "数码相机" in File(service.filesDir, "rime/shared/weike_terms.dict.yaml").takeIf { it.isFile }?.readText().orEmpty() }
            // Presses one key per letter of shumaxiangji, then waits for pending pinyin work to
            // drain and for the term to appear as a candidate.
            press(*"shumaxiangji".map { it.toString() }.toTypedArray())
            await(60_000) { service.pendingPinyinMutations == 0 && "数码相机" in service.pinyinCandidates.map { it.text } }
            close()
        }

        s.tap("下载长句增强")
        // Downloading the long-sentence pack ends in a failed status here, and its button stays
        // enabled afterward.
        s.await(20_000) { status(s, "万象长句增强").text.startsWith("下载失败") }
        assertTrue(s.inCard<Button>("万象长句增强").single().isEnabled)
    }

    @Test
    fun anInstalledLongSentencePackCanBeRemovedWithoutTheEnhancedDictionary() {
        val user = File(org.robolectric.RuntimeEnvironment.getApplication().filesDir, "rime/user").apply { mkdirs() }
        // The marker file and model file are written before the screen opens, so the screen starts
        // with the pack installed and offers to remove it.
        File(user, ".wanxiang_enabled").writeText("")
        File(user, "wanxiang-lts-zh-hans.gram").writeText("model")
        val s = Screens().open(SettingsCategory.OPTIMIZE_INPUT)
        val remove = s.inCard<Button>("万象长句增强").single()
        assertEquals("移除长句增强", remove.text.toString())
        assertTrue(remove.isEnabled)
        remove.performClick()
        s.await { status(s, "万象长句增强").text.toString() == "需先启用增强词典" }
        // Removing the pack deletes the model file and returns the card to needing the enhanced
        // dictionary.
        assertFalse(File(user, "wanxiang-lts-zh-hans.gram").exists())
    }

    private fun addWord(s: Screens, list: Int, word: String) {
        s.tap("添加词条")
        val dialog = ShadowDialog.getLatestDialog()
        val view = dialog.window!!.decorView
        // List 0 is the professional terms and list 1 the typing entries, as the containers
        // checked in the word test show.
        s.all<Spinner>(view).single().setSelection(list)
        s.all<EditText>(view).first().setText(word)
        (dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        s.idle()
    }

    private fun deleteRow(s: Screens, box: LinearLayout, title: String) {
        // Takes the first child of box whose texts include title, then clicks the 删除 text inside
        // that row.
        val row = (0 until box.childCount).map { box.getChildAt(it) }.first { title in s.texts(it) }
        s.all<TextView>(row).first { it.text.toString() == "删除" }.performClick()
    }

    @Test
    fun wordsAndAppStylesAreAddedAndDeletedFromTheScreen() {
        val s = Screens().open(SettingsCategory.OPTIMIZE_INPUT)
        addWord(s, 0, "量子纠缠")
        s.await { "量子纠缠" in s.texts(s.activity.professionalTermsContainer!!) }
        addWord(s, 1, "维刻")
        s.await { "维刻" in s.texts(s.activity.typingEntriesContainer!!) }
        // A typing entry must not also appear among the professional terms.
        assertFalse("维刻" in s.texts(s.activity.professionalTermsContainer!!))
        deleteRow(s, s.activity.professionalTermsContainer!!, "量子纠缠")
        s.await { "还没有专业词" in s.texts(s.activity.professionalTermsContainer!!) }
        deleteRow(s, s.activity.typingEntriesContainer!!, "维刻")
        s.await { "还没有打字词条" in s.texts(s.activity.typingEntriesContainer!!) }

        s.all<EditText>().first { it.hint.toString() == "应用包名" }.setText("com.example.chat")
        val style = app.dictionary.AppEntry.CHAT
        s.tap(style.label).tap("保存应用文风")
        s.await { "com.example.chat" in s.texts(s.activity.appStylesContainer!!) }
        assertEquals(style, s.read(s.settings.appStylesFlow)["com.example.chat"])
        deleteRow(s, s.activity.appStylesContainer!!, "com.example.chat")
        s.await { s.activity.appStylesContainer!!.childCount == 0 }
        assertTrue(s.read(s.settings.appStylesFlow).isEmpty())
    }

    @Test
    fun aPackPickedFromTheCatalogIsInstalledAndAFileIsImported() {
        val s = Screens().open(SettingsCategory.LOCAL_DATA)
        s.tap("离线词典")
        s.await(20_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = s.dialog().listView
        assertTrue(list.isShown)
        // The catalog offers a single pack, and picking it turns the enhanced dictionary on.
        assertEquals(1, list.adapter.count)
        list.performItemClick(list.getChildAt(0), 0, list.adapter.getItemId(0))
        s.await(20_000) { DictionaryManager(s.activity).isEnhancedDictionaryEnabled() }

        // Two tab-separated lines of word and pinyin give the toast's count of 2.
        val words = File(s.activity.cacheDir, "words.txt").apply { writeText("量子\tliang zi\n纠缠\tjiu chan\n") }
        val catalog = s.dialog()
        // A second tap shows a dialog other than the catalog, and its positive button opens the
        // file picker.
        s.tap("离线词典").await(20_000) { ShadowDialog.getLatestDialog() !== catalog && ShadowDialog.getLatestDialog()?.isShowing == true }
        s.dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        s.idle()
        val pick = shadowOf(s.activity).nextStartedActivityForResult
        shadowOf(s.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(words)))
        s.await { ShadowToast.getTextOfLatestToast() == "已导入 2 条本地词条" }

        // Closing the screen while the catalog loads opens no dialog.
        val last = ShadowDialog.getLatestDialog()
        launchShowLexiconDialogTask(DictionaryManager(s.activity), s.activity)
        // Destroying the activity before the catalog task finishes must leave the latest dialog
        // unchanged.
        s.controller.pause().stop().destroy()
        s.idle(1000)
        assertSame(last, ShadowDialog.getLatestDialog())
    }
}
