/*
 * Checks that values saved through SettingsStore's save actions come back on the flows the
 * keyboard collects, in readSettings and in startupState. It also checks that per-app styles can
 * be saved and removed, and that model endpoints round-trip. API keys are kept in secureStore and
 * never appear among the DataStore's values. A key-only change must still reach a running
 * collector of modelSettings. Each test builds its store on the Robolectric application.
 */
package app.dictionary

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val store = SettingsStore(RuntimeEnvironment.getApplication())

    /** Each setting saved the way its settings screen saves it comes back on the keyboard's flow. */
    @Test
    fun screenSavesReachKeyboardFlows() = runBlocking {
        store.save(SetNamePreferenceAction(store, DarkMode.LIGHT, null))
        store.save(IntEmitter(store, -2, null))
        store.save(CountEmitCollector(store, 3, null))
        store.save(ConfigEmitCollector(store, DefaultOptions.STRONG, null))
        store.save(SetFloatPreferenceAction(store, 0.8f, null))
        store.refreshItems(arrayListOf<Any?>(ModeEntry.CLIPBOARD, ModeEntry.VOICE))
        store.saveEntries(listOf("，", "。", "#"))
        store.applyBundleSelection(BundleStatus.WEEK)

        // Each flow's first emission already carries the saved value, so each save had been stored
        // by the time it returned.
        assertEquals(DarkMode.LIGHT, store.settingFlow8.first())
        assertEquals(-2, store.stepFlow.first())
        assertEquals(3, store.settingFlow3.first())
        assertEquals(DefaultOptions.STRONG, store.hapticFlow.first())
        assertEquals(0.8f, store.soundVolumeFlow.first())
        assertEquals(listOf(ModeEntry.CLIPBOARD, ModeEntry.VOICE), store.keyboardModesFlow.first())
        assertEquals(listOf("，", "。", "#"), store.nineKeySymbolsFlow.first())
        assertEquals(BundleStatus.WEEK, store.historyRetentionFlow.first())

        // The keyboard's first-draw snapshot reads the same keys.
        val state = store.readSettings()
        // readSettings returns the height and bottom-offset levels saved above, -2 and 3.
        assertEquals(listOf(-2, 3), listOf(state.keyboardHeightLevel, state.keyboardBottomOffsetLevel))
        assertEquals(DefaultOptions.STRONG, state.haptic)
        // startupState reads its theme from the same store.
        assertEquals(DarkMode.LIGHT, SettingsStore.startupState(store).theme)
    }

    @Test
    fun perAppStyleIsSavedAndRemoved() = runBlocking {
        store.updatePack("com.example.chat", AppEntry.CHAT)
        store.updatePack("com.example.mail", AppEntry.FORMAL)
        store.removeEntry("com.example.chat")

        assertEquals(AppEntry.FORMAL, store.styleFor("com.example.mail"))
        // An app whose entry was removed gets NATURAL back, while the other app keeps its saved
        // style.
        assertEquals(AppEntry.NATURAL, store.styleFor("com.example.chat"))
        assertEquals(mapOf("com.example.mail" to AppEntry.FORMAL), store.appStylesFlow.first())
    }

    /** Both endpoints round-trip; keys stay in the secure store; a key-only change reaches the keyboard. */
    @Test
    fun endpointsRoundTripAndKeyOnlyChangeReachesKeyboard() = runBlocking {
        // The padded URL and model name are loaded back trimmed, as the expected config below
        // shows.
        val asr = ModelEndpointConfig(" http://127.0.0.1:1/v1 ", "asr-key", " asr-model ", AiProvider.CUSTOM)
        val text = ModelEndpointConfig("https://api.xiaomimimo.com/v1", "text-key", "mimo", AiProvider.XIAOMI_MIMO)
        // The test writes each key to secureStore itself before it saves the endpoint.
        store.secureStore.putString("asr_api_key", asr.apiKey)
        store.save(SaveModelConfigCoroutine(store, asr, AiProvider.CUSTOM, null))
        store.secureStore.putString("text_api_key", text.apiKey)
        store.save(ApplyPreviewLambda(store, text, AiProvider.XIAOMI_MIMO, null))

        assertEquals(ModelEndpointConfig("http://127.0.0.1:1/v1", "asr-key", "asr-model", AiProvider.CUSTOM), store.loadAsrEndpoint())
        assertEquals(text, store.loadTextEndpoint())
        val data = store.dataStore.data.first()
        // No DataStore value equals either key.
        assertNull(data.asMap().values.firstOrNull { it == "asr-key" || it == "text-key" })

        // The keyboard collects modelSettings; a save that changes only the key must still arrive.
        val updates = Channel<CloudApiSettings>(Channel.UNLIMITED)
        // The collector runs on runBlocking's thread and forwards each emission into an unlimited
        // channel, so the test can take emissions one at a time.
        val keyboard = launch { store.modelSettings.collect { updates.send(it) } }
        assertEquals("text-key", updates.receive().textSettings.apiKey)
        store.secureStore.putString("text_api_key", "new-key")
        // The endpoint is saved unchanged and only the key in secureStore differs, yet a new
        // emission must arrive within five seconds.
        store.save(ApplyPreviewLambda(store, text, AiProvider.XIAOMI_MIMO, null))
        assertEquals("new-key", withTimeout(5_000) { updates.receive() }.textSettings.apiKey)
        // Cancelling the collector lets runBlocking return.
        keyboard.cancel()
    }
}
