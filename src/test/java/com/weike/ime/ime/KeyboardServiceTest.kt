/*
 * Exercises the input method end to end. Each test gets a fresh ImeHarness, which creates
 * WeikeInputMethodService, builds its input view and starts input on a multi-line EditText. Tests
 * press keys by label or dispatch raw MotionEvents on the keyboard view, then check the editor
 * text, the service's state or the keys shown. A setting is changed by saving into the service's
 * settings inside runBlocking. ImeHarness.await then runs the main looper until the service
 * reports the new value, because the flows deliver on other threads; acting before that wait would
 * still see the old value.
 */
package com.weike.ime.ime

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ClipDescription
import android.os.Looper
import android.os.PersistableBundle
import android.os.vibrator.StepSegment
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import app.dictionary.ConfigEmitCollector
import app.dictionary.DefaultOptions
import app.dictionary.SetOptionFlagLambda
import java.time.Duration
import kotlin.math.roundToInt
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowVibrator
import org.robolectric.util.ReflectionHelpers
import app.dictionary.DarkMode
import app.dictionary.FlushEmitCollector
import app.dictionary.IntEmitter
import app.dictionary.SaveIntCoroutine
import app.dictionary.SetFloatPreferenceAction
import app.dictionary.SetNamePreferenceAction
import android.widget.ImageView
import app.ime.keyboard.KeyboardMode
import com.weike.ime.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The keyboard's jobs, through the service as the system starts it and touches on its view. */
@RunWith(RobolectricTestRunner::class)
class KeyboardServiceTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts on its own service and
     * editor.
     */
    private val ime = ImeHarness()
    private val settings get() = ime.service.container.settings

    /**
     * Destroys the service, then runs whatever that left queued on the main looper.
     */
    @After fun close() = ime.close()

    @Test fun editingKeysChangeTheEditorText() {
        // 符号 opens the symbol keys. Then 1, 2 and 3 type, ⌫ removes the 3, and space, 4 and enter
        // give "12 4\n".
        ime.press("符号", "1", "2", "3", "⌫", "space", "4", "enter")
        assertEquals("12 4\n", ime.text())
        // The cursor slider: dragging 24dp left along the space key moves the cursor two places.
        val space = ime.view.findKey("space")!!
        val x = space.rect.centerX()
        val y = space.rect.centerY()
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to -ime.service.dp(24),
            MotionEvent.ACTION_UP to -ime.service.dp(24))) {
            ime.view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x + dx, y, 0))
        }
        // The cursor starts at the end of "12 4\n" (offset 5) and moves to offset 3, just after
        // the space. ⌫ deletes the space, 返回 leaves the symbols, and enter inserts a line break
        // before the 4, giving "12\n4\n".
        ime.press("⌫", "返回", "enter")
        assertEquals("12\n4\n", ime.text())
    }

    @Test fun modeKeysShowThatKeyboard() {
        assertEquals(KeyboardMode.PINYIN, ime.service.mode)
        ime.press("符号")
        assertTrue(ime.view.keyLabels().containsAll(listOf("1", "，", "返回")))
        ime.press("返回")
        assertEquals(KeyboardMode.PINYIN, ime.service.mode)
        assertTrue(ime.view.keyLabels().containsAll(listOf("q", "'", "空格")))
        ime.press("英文")
        assertTrue(ime.view.keyLabels().containsAll(listOf("⇧", "q", "space")))
        ime.press("剪贴板")
        assertEquals(KeyboardMode.CLIPBOARD, ime.view.shownMode)
        ime.press("中文")
        assertEquals(KeyboardMode.PINYIN, ime.view.shownMode)
    }

    @Test fun clipboardHistoryListsCopiesAndPastes() {
        // Saving true and then waiting for clipboardHistoryEnabled makes sure history is on before
        // either copy, so both copies get listed.
        runBlocking { settings.save(FlushEmitCollector(settings, true, null)) }
        ime.await { ime.service.clipboardHistoryEnabled }
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "alpha"))
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "beta"))
        ime.await { ime.service.clipboardEntries.size == 2 }
        ime.press("剪贴板")
        assertTrue(ime.view.keyLabels().containsAll(listOf("alpha", "beta")))
        // Tapping a history entry types its text, here "alpha", into the editor.
        ime.press("alpha")
        // The quick-paste key pastes the last copy, once.
        ime.press("粘贴")
        assertEquals("alphabeta", ime.text())
        assertTrue("粘贴" !in ime.view.keyLabels())
    }

    @Test fun settingsReachTheRunningKeyboard() {
        ime.view.layoutIfNeeded()
        val height = ime.view.height
        // Candidate sizes are in sp, so 18sp is expected as 18 × scaledDensity pixels.
        val sp = ime.view.resources.displayMetrics.scaledDensity
        // The bar draws the size on the setting's tab: 默认 is 18, the last tab (level 3) 24.
        assertEquals(18 * sp, ime.view.candidateTextSize())
        runBlocking {
            settings.save(IntEmitter(settings, 2, null))
            settings.save(SetNamePreferenceAction(settings, DarkMode.LIGHT, null))
            settings.save(SaveIntCoroutine(settings, 3, null))
        }
        // Waits for all three values together. The view is laid out again afterwards so that its
        // height reflects level 2.
        ime.await { ime.service.keyboardHeightLevel == 2 && ime.service.keyboardTheme == DarkMode.LIGHT && ime.service.candidateTextSizeLevel == 3 }
        ime.view.layoutIfNeeded()
        assertTrue(ime.view.height > height)
        assertEquals(24 * sp, ime.view.candidateTextSize())
        assertTrue(!ime.view.isDark())
    }

    @Test fun keyPressPlaysTheClickAtTheSetVolume() {
        // The shadow pool records each playback with its volumes. The click resource is marked as
        // loaded before any press.
        val pool = shadowOf(ime.service.soundEffects!!.soundPool)
        pool.notifyResourceLoaded(R.raw.soft_click, true)
        runBlocking { settings.save(SetFloatPreferenceAction(settings, 0.8f, null)) }
        ime.await { ime.service.keyboardSoundVolume == 0.8f }
        ime.press("q")
        val played = pool.getResourcePlaybacks(R.raw.soft_click)
        // One press gives exactly one playback of soft_click, at the saved left volume of 0.8.
        assertEquals(1, played.size)
        assertEquals(0.8f, played[0].leftVolume)
    }

    @Test fun keyPressTapsAtTheHapticAmplitudeOrGivesTheSystemFeedback() {
        // Each pair is a strength and its expected amplitude on the 0–255 scale. StepSegment holds
        // the amplitude as a fraction, so WEAK's 40 is about 0.157 before it is scaled back and
        // rounded.
        for ((strength, amplitude) in listOf(DefaultOptions.WEAK to 40, DefaultOptions.STRONG to 170)) {
            runBlocking { settings.save(ConfigEmitCollector(settings, strength, null)) }
            ime.await { ime.service.hapticStrength == strength }
            ime.press("q")
            // The shadow vibrator keeps every effect's segments in a private static list. Its last
            // entry comes from the press just made and must last 20 ms.
            val segments = ReflectionHelpers.getStaticField<List<Any>>(ShadowVibrator::class.java, "vibrationEffectSegments")
            assertEquals(amplitude, ((segments.last() as StepSegment).amplitude * 255).roundToInt())
            assertEquals(20L, (segments.last() as StepSegment).duration)
        }
        // With SYSTEM, the press gives the view's standard keyboard-tap haptic feedback instead of
        // a vibration with a set amplitude.
        runBlocking { settings.save(ConfigEmitCollector(settings, DefaultOptions.SYSTEM, null)) }
        ime.await { ime.service.hapticStrength == DefaultOptions.SYSTEM }
        ime.press("w")
        assertEquals(HapticFeedbackConstants.KEYBOARD_TAP, shadowOf(ime.view).lastHapticFeedbackPerformed())
    }

    @Test fun quickPasteKeyLastsFifteenSecondsAndSkipsASensitiveClip() {
        runBlocking { settings.save(FlushEmitCollector(settings, true, null)) }
        ime.await { ime.service.clipboardHistoryEnabled }
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "alpha"))
        ime.idle()
        assertTrue("粘贴" in ime.view.keyLabels())
        // Advances the main looper's clock by 15 seconds, running the delayed work after which the
        // quick-paste key must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertFalse("粘贴" in ime.view.keyLabels())
        // A clip flagged with EXTRA_IS_SENSITIVE must not bring the key back.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "secret").apply {
            description.extras = PersistableBundle().apply { putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true) }
        })
        ime.idle()
        assertFalse("粘贴" in ime.view.keyLabels())
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "beta"))
        ime.await { ime.service.clipboardEntries.any { it.content == "beta" } }
        // The secret clip never reaches the history. Sorting keeps the check independent of entry
        // order.
        assertEquals(listOf("alpha", "beta"), ime.service.clipboardEntries.map { it.content }.sorted())
    }

    @Test fun longPressOrUpwardSlideOnTheCommaTypesTheFullStop() {
        // The test waits for the comma label to appear, which shows that the saved option has
        // reached the keyboard.
        runBlocking { settings.save(SetOptionFlagLambda(settings, true, null)) }
        ime.await { "，" in ime.view.keyLabels() }
        val comma = ime.view.findKey("，")!!.rect
        ime.view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, comma.centerX(), comma.centerY(), 0))
        // Holding for 500 ms of looper time counts as a long press, which types 。 on release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        ime.view.dispatchTouchEvent(MotionEvent.obtain(0L, 500L, MotionEvent.ACTION_UP, comma.centerX(), comma.centerY(), 0))
        ime.view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, comma.centerX(), comma.centerY(), 0))
        // A quick release 10dp above the key's top is an upward slide, which also types 。. The
        // plain press then types ，, giving 。。，.
        ime.view.dispatchTouchEvent(MotionEvent.obtain(0L, 40L, MotionEvent.ACTION_UP, comma.centerX(), comma.top - ime.service.dp(10), 0))
        ime.press("，")
        assertEquals("。。，", ime.text())
    }

    @Test fun keyboardStateSurvivesRecreatingTheInputView() {
        ime.press("英文", "h", "i")
        val before = ime.view
        // The buffer is captured before the view is rebuilt. Afterwards the same buffer must
        // remain, and space must put it into the editor followed by a space.
        val typed = ime.service.englishBuffer
        ime.recreateInputView()
        assertNotSame(before, ime.view)
        assertEquals(KeyboardMode.ENGLISH, ime.view.shownMode)
        assertEquals(typed, ime.service.englishBuffer)
        ime.press("space")
        assertEquals("$typed ", ime.text())
    }

    @Test @Config(qualifiers = "land")
    fun landscapeKeyboardFloatsDragsAndHides() {
        // With the land qualifier, the service hosts the keyboard view in a floating frame, and
        // the x of its overlay layout params is the frame's horizontal position.
        val floating = ime.service.floatingKeyboard!!
        assertTrue(floating.content.getChildAt(0) === ime.view)
        val start = ime.service.overlayLayoutParams!!.x
        floating.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        floating.dispatchTouchEvent(MotionEvent.obtain(0L, 10L, MotionEvent.ACTION_MOVE, 50f, 20f, 0))
        floating.dispatchTouchEvent(MotionEvent.obtain(0L, 20L, MotionEvent.ACTION_UP, 50f, 20f, 0))
        // Dragging from x 20 to x 50 moves the overlay by the same 30 pixels.
        assertEquals(start + 30, ime.service.overlayLayoutParams!!.x)
        (0 until floating.childCount).map { floating.getChildAt(it) }.filterIsInstance<ImageView>().single().performClick()
        assertTrue(ime.service.floatingKeyboard == null)
        // The next input brings it back; 收起 takes it away.
        ime.startInput()
        assertTrue(ime.service.floatingKeyboard!!.content.getChildAt(0) === ime.view)
        ime.press("收起")
        assertTrue(ime.service.floatingKeyboard == null)
    }
}
