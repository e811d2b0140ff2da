/*
 * Drives the input method service through ImeHarness with English mode selected, pressing keys by
 * label and reading the committed text and the candidate bar. Before each test, two settings are
 * saved and the test waits until the service shows auto-capitalise on and the double-space period
 * off. Tests that change a setting wait for the service flag again before they type. Learning is
 * checked through the container's englishLearning and predictionLearning DAOs, and the harness is
 * closed after each test.
 */
package app.ime.keyboard

import android.content.Intent
import app.dictionary.LearningEmitCollector
import app.dictionary.UsageEmitCollector
import com.weike.ime.ime.ImeHarness
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** English suggestions, auto-capitalise, the double-space period and next-word prediction, typed on the keyboard. */
@RunWith(RobolectricTestRunner::class)
class EnglishPredictionTest {
    private val ime = ImeHarness()
    private val service get() = ime.service
    private val settings get() = service.container.settings

    /** The settings store outlives a test, so each starts from the defaults. */
    @Before
    fun english() {
        runBlocking { settings.save(LearningEmitCollector(settings, true, null)); settings.save(UsageEmitCollector(settings, false, null)) }
        ime.await { service.englishAutoCapitalize && !service.doubleSpacePeriod }
        ime.press("english")
    }

    @After
    fun close() = ime.close()

    private fun type(word: String) = word.forEach { ime.press(it.toString()) }

    /** The candidates the keyboard's bar shows. */
    private fun bar() = ime.view.keys.filter { it.name.startsWith("cand") }.map { it.label }

    /**
     * These are the stored predictions that follow hello, up to 96 of them.
     */
    private fun learned() = runBlocking { service.container.predictionLearning.predictionLearningFor(listOf("hello"), 96) }

    @Test
    fun pickedSuggestionIsCommittedAndLearned() {
        type("hel")
        assertTrue(bar().toString(), "Hello" in bar())
        ime.press("Hello")
        // Picking a suggestion commits it with a trailing space, capitalised at the start of the
        // text.
        assertEquals("Hello ", ime.text())
        ime.await { runBlocking { service.container.englishLearning.loadAll() }.any { it.term == "hello" && it.useCount >= 1 } }
        type("hel")
        // Once learned, the lowercase hello leads the bar for the same prefix.
        assertEquals("hello", bar().first())
    }

    @Test
    fun sentenceStartIsCapitalisedOnlyWithTheSettingOn() {
        type("hi")
        ime.press("space")
        type("there")
        ime.press("space", "enter")
        type("ok")
        // Each sentence start is capitalised, including the one after the newline.
        assertEquals("Hi there \nOk", ime.text())

        runBlocking { settings.save(LearningEmitCollector(settings, false, null)) }
        ime.await { !service.englishAutoCapitalize }
        ime.press("space", "enter")
        type("no")
        // With the setting off, the word after the newline stays lowercase.
        assertEquals("Hi there \nOk \nno", ime.text())
    }

    @Test
    fun twoSpacesGiveAPeriodWhenSet() {
        type("so")
        ime.press("space", "space")
        // With the period setting off, two spaces stay as two spaces.
        assertEquals("So  ", ime.text())

        runBlocking { settings.save(UsageEmitCollector(settings, true, null)) }
        ime.await { service.doubleSpacePeriod }
        type("yes")
        ime.press("space", "space")
        // With it on, the second space becomes a period followed by a space.
        assertEquals("So  yes. ", ime.text())
    }

    @Test
    fun chosenPredictionRanksFirstUntilLearningIsCleared() {
        val commitHello = {
            type("hello")
            ime.press("space")
            ime.await(60_000) { bar().isNotEmpty() }
            bar()
        }
        // These are the predictions offered before any learning.
        assertEquals(listOf("world", "there", "everyone"), commitHello())
        ime.press("there")
        assertEquals("Hello there ", ime.text())
        ime.await { learned().any { it.target == "there" } }

        assertEquals("there", commitHello().first())
        // Only the last two words are kept as context.
        assertEquals(listOf("there", "hello"), service.predictionContextTokens)

        // setPackage limits the broadcast to the app's own package.
        service.sendBroadcast(Intent("com.weike.ime.action.CLEAR_PREDICTION_LEARNING").setPackage(service.packageName))
        ime.await { learned().isEmpty() }
        // Once learning is cleared, the default order returns.
        assertEquals("world", commitHello().first())
        // Enter with nothing composed ends the predictions, and the bar shows the mode tabs again.
        ime.press("enter")
        assertTrue(bar().isEmpty() && "中文" in ime.view.keyLabels())
    }
}
