/*
 * Adapts a flow for one downstream collector. With a PreferencesKeys and a mode from 0 to 25, it
 * turns each Preferences snapshot into one typed setting: it reads the key that the mode picks,
 * then fills in a default or clamps the value to a range. With a predicate, it passes values
 * through unchanged until the first one that fails, and that one aborts the flow. The settings
 * field holds the keys or the predicate, so each mode works only with its matching constructor.
 * The suppression lets the file use AbortFlowException, which kotlinx.coroutines keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dictionary

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Each upstream value leads to at most one emission downstream, or to an abort. Results are cast
 * unchecked to V?, so the caller must choose V to match the mode.
 */
class SettingsMapper<T, V> : FlowCollector<T> {
    /**
     * Fixed at construction, this picks the branch in emit: 0 to 25 read settings, and 26 runs the
     * predicate.
     */
    private val mode: Int
    private val collector: FlowCollector<V?>
    /**
     * Holds a PreferencesKeys for the settings modes or a suspend predicate for mode 26, and is
     * read back through unchecked casts.
     */
    private val settings: Any

    /**
     * The mode picks which single setting every snapshot is mapped to.
     */
    constructor(collector: FlowCollector<V?>, keys: PreferencesKeys, mode: Int) {
        this.mode = mode
        this.collector = collector
        this.settings = keys
    }

    // The last argument is not used.
    constructor(collector: FlowCollector<V?>, keys: PreferencesKeys, other: FlowCollector<*>) {
        this.mode = 0
        this.collector = collector
        this.settings = keys
    }

    /**
     * Mode 26 sends every value to the predicate branch of emit.
     */
    constructor(predicate: suspend (T) -> Boolean, collector: FlowCollector<V?>) {
        this.mode = 26
        this.settings = predicate
        this.collector = collector
    }

    override suspend fun emit(value: T) {
        when (mode) {
            0 -> {
                // Speech recognition and text service settings; the API keys come from the secure store.
                val settings = value as Preferences
                // A missing endpoint, model or secure-store value becomes an empty string, and the
                // secure store is read again for every snapshot.
                val asrConfig = AiServiceConfig(
                    settings[this.prefs.asrEndpointKey].orEmpty(),
                    this.prefs.secureStore.read("asr_api_key").orEmpty(),
                    settings[this.prefs.asrModelKey].orEmpty(),
                    provider(settings, this.prefs.asrProviderKey),
                )
                val textConfig = AiServiceConfig(
                    settings[this.prefs.textEndpointKey].orEmpty(),
                    this.prefs.secureStore.read("text_api_key").orEmpty(),
                    settings[this.prefs.textModelKey].orEmpty(),
                    provider(settings, this.prefs.textProviderKey),
                )
                this.collector.emit(AiServiceSettings(asrConfig, textConfig) as V?)
            }
            1 -> {
                val settings = value as Preferences
                val nativeCode = settings[this.prefs.recognitionEngineKey]
                // A missing engine key reaches emitResult as an empty string, and whatever it
                // returns is forwarded.
                this.collector.emit(this.prefs.emitResult(nativeCode.orEmpty()) as V?)
            }
            2 -> {
                val settings = value as Preferences
                val autoApply = settings[this.prefs.partialKey]
                this.collector.emit((autoApply ?: false) as V?)
            }
            3 -> {
                val settings = value as Preferences
                val index = settings[this.prefs.pageCountKey]
                // A missing value gives 0, a stored 5 is emitted as 2, and -7 as -2.
                this.collector.emit((index ?: 0).coerceIn(-2, 2) as V?)
            }
            4 -> {
                val settings = value as Preferences
                val buttons = settings[this.prefs.selectKey]
                // Clamped to 0..4, so a stored -1 gives 0 and 9 gives 4.
                this.collector.emit((buttons ?: 0).coerceIn(0, 4) as V?)
            }
            5 -> {
                val settings = value as Preferences
                val showIntegration = settings[this.prefs.loadedKey]
                this.collector.emit((showIntegration ?: false) as V?)
            }
            6 -> {
                val settings = value as Preferences
                val debugMode = settings[this.prefs.diagnosticKey]
                // Unlike the flags before it, a missing value here defaults to true.
                this.collector.emit((debugMode ?: true) as V?)
            }
            7 -> {
                val settings = value as Preferences
                this.collector.emit(
                    runCatching { PresetState.valueOf(settings[this.prefs.presetStateKey].orEmpty()) }
                        .getOrElse { PresetState.NEVER }
                        as V?
                )
            }
            8 -> {
                val settings = value as Preferences
                val previousSkinStyle = settings[this.prefs.activeSkinKey]
                // The stored string, or empty when missing, goes to parseString, and its result is
                // forwarded unchanged.
                this.collector.emit(PreferencesKeys.parseString(previousSkinStyle.orEmpty()) as V?)
            }
            9 -> {
                val settings = value as Preferences
                this.collector.emit(
                    runCatching { ChineseLayout.valueOf(settings[this.prefs.chineseLayoutKey].orEmpty()) }
                        .getOrElse { ChineseLayout.FULL }
                        as V?
                )
            }
            10 -> {
                // One entry per line, at most 16 distinct ones; falls back to the defaults when none are left.
                val settings = value as Preferences
                val completionKeyName = settings[this.prefs.completionKeyListKey]
                // Example: a stored "a\n b \n\nb\na" yields [a, b], since lines are trimmed, blank
                // ones dropped and the repeated a removed.
                val entries = completionKeyName.orEmpty()
                    .lineSequence()
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .distinct()
                    .take(16)
                    .toList()
                this.collector.emit(
                    (if (entries.isEmpty()) PreferencesKeys.defaultCompletionKeys else entries) as V?
                )
            }
            11 -> {
                val settings = value as Preferences
                this.collector.emit(
                    runCatching { InputMode.valueOf(settings[this.prefs.showInputModeKey].orEmpty()) }
                        .getOrElse { InputMode.LAST_USED }
                        as V?
                )
            }
            12 -> {
                val settings = value as Preferences
                this.collector.emit(
                    runCatching {
                        PunctuationSetting.valueOf(settings[this.prefs.preferredPunctuationLanguageKey].orEmpty())
                    }
                        .getOrElse { PunctuationSetting.SMART }
                        as V?
                )
            }
            13 -> {
                val settings = value as Preferences
                // An unknown or missing style name falls back to VERTICK, while the two path
                // strings default to empty.
                val style = runCatching { ImageChoice.valueOf(settings[this.prefs.primaryStyleKey].orEmpty()) }
                    .getOrElse { ImageChoice.VERTICK }
                val googleLocation = settings[this.prefs.darkKeyButtonPathKey]
                val webDavServerBase = settings[this.prefs.lightKeyButtonPathKey]
                this.collector.emit(
                    KeyboardLogoConfig(
                        style,
                        googleLocation.orEmpty(),
                        webDavServerBase.orEmpty(),
                    ) as V?
                )
            }
            14 -> {
                val settings = value as Preferences
                val autoContinue = settings[this.prefs.writingSettingsKey]
                this.collector.emit((autoContinue ?: false) as V?)
            }
            15 -> {
                val settings = value as Preferences
                val allowPhysicalWriting = settings[this.prefs.customPlainStorageKey]
                this.collector.emit((allowPhysicalWriting ?: true) as V?)
            }
            16 -> {
                val settings = value as Preferences
                val includePunctuationOnly = settings[this.prefs.activateSubtypeKey]
                this.collector.emit((includePunctuationOnly ?: false) as V?)
            }
            17 -> {
                val settings = value as Preferences
                val onlyPunctuation = settings[this.prefs.writingOptionsKey]
                this.collector.emit((onlyPunctuation ?: true) as V?)
            }
            18 -> {
                val settings = value as Preferences
                val pairPunctuation = settings[this.prefs.enterPopupKey]
                this.collector.emit((pairPunctuation ?: true) as V?)
            }
            19 -> {
                val settings = value as Preferences
                val number = settings[this.prefs.rootPathKey]
                this.collector.emit(
                    (DefaultOptions.entries
                        .firstOrNull { number != null && it.value == number } ?: DefaultOptions.MEDIUM) as V?
                )
            }
            20 -> {
                val settings = value as Preferences
                val autoSelectIn = settings[this.prefs.languageLinkKey]
                this.collector.emit((autoSelectIn ?: false) as V?)
            }
            21 -> {
                val settings = value as Preferences
                this.collector.emit(
                    runCatching { DarkMode.valueOf(settings[this.prefs.darkModeKey].orEmpty()) }
                        .getOrElse { DarkMode.DARK }
                        as V?
                )
            }
            22 -> {
                val settings = value as Preferences
                val letterbox = settings[this.prefs.keyboardMarginKey]
                // A missing value gives 0.45, a stored 1.3 is clamped to 1.0, and -0.2 to 0.0.
                this.collector.emit((letterbox ?: 0.45f).coerceIn(0.0f, 1.0f) as V?)
            }
            23 -> {
                val settings = value as Preferences
                val enable = settings[this.prefs.keyboardHeaderGapKey]
                this.collector.emit((enable ?: true) as V?)
            }
            24 -> {
                val settings = value as Preferences
                val councilSize = settings[this.prefs.keyboardHeightDpKey]
                // Clamped to -3..3, so a stored 5 becomes 3 and a missing value becomes 0.
                this.collector.emit((councilSize ?: 0).coerceIn(-3, 3) as V?)
            }
            // A missing value yields true, as the method below shows.
            25 -> evaluateFlag(value as Preferences)
            else -> {
                // Passes values on while the predicate holds, then aborts the flow.
                if ((this.settings as suspend (T) -> Boolean).invoke(value)) {
                    this.collector.emit(value as V?)
                } else {
                    // Throwing stops upstream emission, and the exception carries this collector
                    // so that whoever catches it can tell the abort came from here.
                    throw AbortFlowException(this)
                }
            }
        }
    }

    /**
     * Valid only for modes 0 to 25, because in the predicate mode settings holds a function and
     * this cast would throw.
     */
    private val prefs: PreferencesKeys
        get() = settings as PreferencesKeys

    /**
     * A missing or unrecognized provider name makes valueOf throw, and getOrDefault turns that
     * into CUSTOM.
     */
    private fun provider(settings: Preferences, key: Preferences.Key<String>): AiProvider {
        return runCatching { AiProvider.valueOf(settings[key].orEmpty()) }.getOrDefault(AiProvider.CUSTOM)
    }

    /**
     * Reads the left-neighbour visibility flag and emits it, defaulting to true when the key is
     * absent.
     */
    private suspend fun evaluateFlag(settings: Preferences) {
        val visible = settings[prefs.leftNeighborButtonVisibleKey]
        collector.emit((visible ?: true) as V?)
    }
}
