/*
 * Keeps the keyboard's settings in a Preferences DataStore and exposes each one as a deduplicated
 * Flow, with suspend helpers that apply one edit each. A startup snapshot of eleven layout
 * settings is kept both in a volatile field and in a SharedPreferences mirror, so the keyboard can
 * draw before DataStore is read; startupState prefers the field, then the mirror. ensureLoaded,
 * also reached through prepare, runs once per store: it removes legacy API-key entries and copies
 * into DataStore any mirrored value it lacks. API keys are read and written through SecureStore,
 * not through either of these stores.
 */
package app.dictionary

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * These are other names for the types; each resolves to the same class, so either spelling
 * compiles to the same code.
 */
typealias PreferencesKeys = SettingsStore
typealias AiServiceConfig = ModelEndpointConfig
typealias AiServiceSettings = CloudApiSettings

/** The app's one settings DataStore. */
val Context.dataStore: DataStore<Preferences>
    get() = SettingsDataStores.getSettingsDataStore(this)

/** Kotlin's data-class copy for the Java KeyboardLogoConfig (callers import app.dictionary.copy). */
fun KeyboardLogoConfig.copy(style: ImageChoice = this.style, darkPath: String = this.darkPath, lightPath: String = this.lightPath) =
    KeyboardLogoConfig(style, darkPath, lightPath)

/**
 * Every setting of the keyboard and the settings app: one DataStore key per setting (the other
 * names callers use point at the same key), the flows the keyboard and the screens collect, a
 * SharedPreferences mirror for the keyboard's first draw, and a separate store for API keys.
 */
class SettingsStore(context: Context) {
    // Keeping the application context stops the store from holding an Activity alive; the given
    // context is used only when applicationContext is null.
    @JvmField val context: Context = context.applicationContext ?: context
    // This is the startup mirror. Its keys are the same strings as the matching DataStore keys
    // below, which ensureLoaded relies on when seeding.
    @JvmField val prefs: SharedPreferences = this.context.getSharedPreferences("weike_settings", Context.MODE_PRIVATE)
    @JvmField val secureStore = SecureStore(this.context)
    @JvmField val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    // This is a getter, not a stored field, so every access goes back through the
    // Context.dataStore extension.
    val dataStore: DataStore<Preferences> get() = context.dataStore

    // Keys: one per setting, then its other names.
    @JvmField val nameKey = stringPreferencesKey("theme")
    // Alias fields share the same Preferences.Key object, so reading or writing through
    // darkModeKey touches the theme entry and nothing else.
    @JvmField val darkModeKey = nameKey
    @JvmField val chineseLayoutKey = stringPreferencesKey("chinese_layout")
    @JvmField val itemsKey = stringPreferencesKey("keyboard_modes")
    @JvmField val quickButtonsKey = itemsKey
    @JvmField val activeSkinKey = itemsKey
    @JvmField val configKey = intPreferencesKey("haptic")
    @JvmField val resizePresetKey = configKey
    @JvmField val rootPathKey = configKey
    @JvmField val floatKey = floatPreferencesKey("sound_volume")
    @JvmField val heightRatioKey = floatKey
    @JvmField val keyboardMarginKey = floatKey
    @JvmField val flagKey = booleanPreferencesKey("close_button")
    @JvmField val sidePaddingKey = flagKey
    @JvmField val keyboardHeaderGapKey = flagKey
    @JvmField val intSettingKey = intPreferencesKey("candidate_text_size_level")
    @JvmField val widthOffsetKey = intSettingKey
    @JvmField val keyboardHeightDpKey = intSettingKey
    @JvmField val learningKey = booleanPreferencesKey("english_auto_capitalize")
    @JvmField val swipeKey = learningKey
    @JvmField val diagnosticKey = learningKey
    @JvmField val usageKey = booleanPreferencesKey("double_space_period")
    @JvmField val horizontalLockKey = usageKey
    @JvmField val partialKey = usageKey
    @JvmField val heightLevelKey = intPreferencesKey("height_level")
    @JvmField val horizontalOffsetKey = heightLevelKey
    @JvmField val pageCountKey = heightLevelKey
    @JvmField val countKey = intPreferencesKey("bottom_offset_level")
    @JvmField val verticalOffsetKey = countKey
    @JvmField val selectKey = countKey
    @JvmField val enumKey = stringPreferencesKey("start_mode")
    @JvmField val showInputModeKey = enumKey
    @JvmField val keyType = stringPreferencesKey("punctuation")
    @JvmField val preferredPunctuationLanguageKey = keyType
    @JvmField val typeKey = stringPreferencesKey("history_retention")
    @JvmField val presetStateKey = typeKey
    @JvmField val styleKey = stringPreferencesKey("logo_style")
    @JvmField val primaryStyleKey = styleKey
    @JvmField val darkPathKey = stringPreferencesKey("logo_dark_path")
    @JvmField val darkKeyButtonPathKey = darkPathKey
    @JvmField val lightPathKey = stringPreferencesKey("logo_light_path")
    @JvmField val lightKeyButtonPathKey = lightPathKey
    @JvmField val linesKey = stringPreferencesKey("nine_key_symbols")
    @JvmField val completionKeyListKey = linesKey
    @JvmField val modelUrlKey = stringPreferencesKey("asr_url")
    @JvmField val asrEndpointKey = modelUrlKey
    @JvmField val modelNameKey = stringPreferencesKey("asr_model")
    @JvmField val asrModelKey = modelNameKey
    @JvmField val modelProviderKey = stringPreferencesKey("asr_provider")
    @JvmField val asrProviderKey = modelProviderKey
    @JvmField val keyUrl = stringPreferencesKey("text_url")
    @JvmField val textEndpointKey = keyUrl
    @JvmField val keyModel = stringPreferencesKey("text_model")
    @JvmField val textModelKey = keyModel
    @JvmField val keyProvider = stringPreferencesKey("text_provider")
    @JvmField val textProviderKey = keyProvider
    /** Changes with every endpoint save, so a save that only changes an API key still re-emits. */
    @JvmField val endpointStampKey = longPreferencesKey("endpoint_stamp")
    /** Old slots that once held API keys in DataStore; they are only ever removed. */
    @JvmField val apiKeyKey = stringPreferencesKey("asr_api_key")
    @JvmField val keyPreview = stringPreferencesKey("text_api_key")
    @JvmField val clearedKey = stringPreferencesKey("api_key")
    // Holds the per-app style map as text in the package=STYLE line format that parse reads.
    @JvmField val mapKey = stringPreferencesKey("app_styles")
    @JvmField val entryMapKey = mapKey
    @JvmField val recognitionEngineKey = stringPreferencesKey("recognition_engine")
    @JvmField val keyOption = booleanPreferencesKey("punctuation_shortcuts")
    @JvmField val toggleSettingKey = keyOption
    @JvmField val loadedKey = keyOption
    @JvmField val pinyinKey = booleanPreferencesKey("cursor_slider")
    @JvmField val customPlainStorageKey = pinyinKey
    @JvmField val keyHint = booleanPreferencesKey("prediction")
    @JvmField val writingOptionsKey = keyHint
    @JvmField val keyIndex = booleanPreferencesKey("prediction_learning")
    @JvmField val enterPopupKey = keyIndex
    @JvmField val flushKey = booleanPreferencesKey("clipboard_history")
    @JvmField val writingSettingsKey = flushKey
    @JvmField val booleanKey = booleanPreferencesKey("recent_clipboard_paste")
    @JvmField val leftNeighborButtonVisibleKey = booleanKey
    @JvmField val keyFlag = booleanPreferencesKey("quick_ime_switch")
    @JvmField val activateSubtypeKey = keyFlag
    @JvmField val termKey = booleanPreferencesKey("expression_optimization")
    @JvmField val languageLinkKey = termKey

    /** Every DataStore change. */
    val settingsUpdates: Flow<Preferences> = dataStore.data

    // Flows: StepFlow kind n maps through SettingsMapper (see StepFlow for the kind-to-mode table).
    val doubleSpacePeriod: Flow<Boolean> = step(0)
    // stepFlow and the other alias properties are the same Flow objects as the named flows, not
    // extra StepFlow kinds.
    val heightLevel: Flow<Int> = step(1)
    val stepFlow = heightLevel
    val bottomOffsetLevel: Flow<Int> = step(2)
    val settingFlow3 = bottomOffsetLevel
    val punctuationShortcutsFlow: Flow<Boolean> = step(3)
    val settingFlow4 = punctuationShortcutsFlow
    val autoCapitalize: Flow<Boolean> = step(4)
    val historyRetentionFlow: Flow<BundleStatus> = step(5)
    // Derived from the deduplicated retention flow, so a new label is emitted only after the
    // retention value itself changes.
    val historyRetentionLabelFlow: Flow<String> = historyRetentionFlow.map { it.label }
    val keyboardModesFlow: Flow<List<ModeEntry>> = step(6)
    val chineseLayout: Flow<ChineseLayout> = step(7)
    val updateA = chineseLayout
    val nineKeySymbolsFlow: Flow<List<String>> = step(8)
    val startModeFlow: Flow<StartMode> = step(9)
    val settingFlow10 = startModeFlow
    val keyboardLogoConfig: Flow<KeyboardLogoConfig> = step(11)
    val logoFlow = keyboardLogoConfig
    val settingFlow11 = keyboardLogoConfig
    val clipboardHistoryFlow: Flow<Boolean> = step(12)
    val cursorSliderFlow: Flow<Boolean> = step(13)
    val settingFlow5 = cursorSliderFlow
    val quickImeSwitchFlow: Flow<Boolean> = step(14)
    val updateC = quickImeSwitchFlow
    val predictionFlow: Flow<Boolean> = step(15)
    val settingFlow6 = predictionFlow
    val predictionLearningFlow: Flow<Boolean> = step(16)
    val settingFlow7 = predictionLearningFlow
    val punctuationFlow: Flow<PunctuationSetting> = step(17)
    val punctuation = punctuationFlow
    val hapticFlow: Flow<DefaultOptions> = step(18)
    val expressionFlow: Flow<Boolean> = step(19)
    val darkMode: Flow<DarkMode> = step(20)
    val settingFlow8 = darkMode
    val soundVolumeFlow: Flow<Float> = step(21)
    val closeButtonFlow: Flow<Boolean> = step(22)
    val candidateTextSizeFlow: Flow<Int> = step(23)
    val recentPasteFlow: Flow<Boolean> = step(24)
    // The loader writes to the FlowCollector passed to it. distinctUntilChanged drops emissions
    // equal to the last settings, so saves that change nothing here do not wake collectors.
    @Suppress("UNCHECKED_CAST")
    val modelSettings: Flow<CloudApiSettings> =
        (flow { SettingsLoader(this@SettingsStore)(this) } as Flow<CloudApiSettings>).distinctUntilChanged()
    // Reparsed on every DataStore change, with an absent entry parsing as an empty map. The dedup
    // stops unrelated edits from re-emitting an equal map.
    val appStylesFlow: Flow<Map<String, AppEntry>> =
        dataStore.data.map { parse(this, it[mapKey].orEmpty()) }.distinctUntilChanged()
    // Each DataStore emission calls readSettings, so collecting this flow rereads the startup
    // settings on every edit of any key.
    val layoutUpdates: Flow<KeyboardStartupState> = settingsUpdates.map { readSettings() }.distinctUntilChanged()

    // Every DataStore edit re-emits the whole Preferences, so distinctUntilChanged on the mapped
    // value keeps each flow quiet unless its own setting changed. The cast only fixes the static
    // type for the caller.
    @Suppress("UNCHECKED_CAST")
    private fun <T> step(kind: Int): Flow<T> = (StepFlow(dataStore.data, this, kind) as Flow<T>).distinctUntilChanged()

    /** Runs a Java preference-edit block (a SuspendLambda over MutablePreferences) as one DataStore edit. */
    @Suppress("UNCHECKED_CAST")
    suspend fun save(block: (Nothing, Nothing) -> Any?): Preferences =
        dataStore.edit(block as suspend (MutablePreferences) -> Unit)

    // Waits for the first settings emission and returns its ASR part; later changes are not seen
    // by this call.
    suspend fun loadAsrEndpoint(): ModelEndpointConfig = modelSettings.first().asrSettings

    suspend fun loadTextEndpoint(): ModelEndpointConfig = modelSettings.first().textSettings

    /** The polish style saved for an app; apps without one get NATURAL. */
    suspend fun styleFor(packageName: String): AppEntry =
        parse(this, dataStore.data.first()[mapKey].orEmpty())[packageName] ?: AppEntry.NATURAL

    // Like the helpers below, this is one DataStore edit built from an action object that captures
    // the arguments.
    suspend fun updatePack(packageName: String, style: AppEntry) {
        save(UpdatePackStateAction(this, packageName, style, null))
    }

    // Once a package is removed, styleFor falls back to NATURAL for it.
    suspend fun removeEntry(packageName: String) {
        save(RemoveEntryCoroutine(this, packageName, null))
    }

    /** Saves the keyboard modes in order (ModeEntry, or anything whose toString is a ModeEntry name). */
    suspend fun refreshItems(items: List<*>) {
        save(JoinedListWriter(this, items, null))
    }

    suspend fun saveEntries(entries: List<String>) {
        // Entries are saved exactly as given; pruneItems passes the toString of each item.
        save(SetJoinedLinesAction(this, entries, null))
    }

    /** Saves the reordered nine-key symbols. */
    suspend fun pruneItems(items: List<*>) = saveEntries(items.map { it.toString() })

    suspend fun applyBundleSelection(state: BundleStatus) {
        save(TypeEmitCollector(this, state, null))
    }

    suspend fun setExpressionOptimization(enabled: Boolean) {
        save(TermEmitCollector(this, enabled, null))
    }

    fun emitResult(value: String): String = value

    // Same as ensureLoaded(this): after the first successful run it returns at once.
    suspend fun prepare() = ensureLoaded(this)

    /** Reads the startup settings from DataStore and refreshes the cached snapshot. */
    suspend fun readSettings(): KeyboardStartupState = coroutineScope { ThemeSettingsReader(this@SettingsStore)(this) }

    // An alias of readSettings, with the same effects.
    suspend fun load(): KeyboardStartupState = readSettings()

    // Written by remember and read without a lock by startupState; @Volatile makes a new snapshot
    // visible to other threads at once.
    @Volatile private var cached: KeyboardStartupState? = null
    // Set only after both ensureLoaded edits complete, so a failed edit leaves it false and the
    // next call retries.
    @Volatile private var loaded = false
    // Guards the slow path of ensureLoaded, so two coroutines that both see loaded as false do not
    // seed twice.
    private val loadLock = Mutex()

    // Builds a snapshot marked as seeded (last argument true) and stores it through remember.
    fun updateCachedState(
        theme: DarkMode, chineseLayout: ChineseLayout, modes: List<ModeEntry>, haptic: DefaultOptions,
        soundVolume: Float, closeButtonEnabled: Boolean, candidateTextSizeLevel: Int, englishAutoCapitalize: Boolean,
        doubleSpacePeriod: Boolean, keyboardHeightLevel: Int, keyboardBottomOffsetLevel: Int,
    ) = remember(
        KeyboardStartupState(
            theme, chineseLayout, modes, haptic, soundVolume, closeButtonEnabled, candidateTextSizeLevel,
            englishAutoCapitalize, doubleSpacePeriod, keyboardHeightLevel, keyboardBottomOffsetLevel, true,
        )
    )

    /** Keeps the snapshot in memory and in the SharedPreferences mirror. */
    private fun remember(state: KeyboardStartupState) {
        // The field is set before the mirror write. apply commits to memory at once and to disk in
        // the background, so the disk copy can lag behind the field.
        cached = state
        // Modes are joined with entryName, so [PINYIN, VOICE] becomes "PINYIN,VOICE", which
        // parseQuickButtons reads back. Haptic is stored as its int value.
        prefs.edit()
            .putString("theme", state.theme.name)
            .putString("chinese_layout", state.chineseLayout.name)
            .putString("keyboard_modes", state.modes.joinToString(",", transform = entryName))
            .putInt("haptic", state.haptic.value)
            .putFloat("sound_volume", state.soundVolume)
            .putBoolean("close_button", state.closeButtonEnabled)
            .putInt("candidate_text_size_level", state.candidateTextSizeLevel)
            .putBoolean("english_auto_capitalize", state.englishAutoCapitalize)
            .putBoolean("double_space_period", state.doubleSpacePeriod)
            .putInt("height_level", state.keyboardHeightLevel)
            .putInt("bottom_offset_level", state.keyboardBottomOffsetLevel)
            .apply()
    }

    /** The snapshot as the mirror holds it (before DataStore was read in this process). */
    private fun mirrored(): KeyboardStartupState = KeyboardStartupState(
        enumOr(prefs.getString("theme", null), DarkMode.DARK),
        enumOr(prefs.getString("chinese_layout", null), ChineseLayout.FULL),
        parseQuickButtons(prefs.getString("keyboard_modes", null).orEmpty()),
        DefaultOptions.entries.firstOrNull { it.value == prefs.getInt("haptic", DefaultOptions.MEDIUM.value) } ?: DefaultOptions.MEDIUM,
        prefs.getFloat("sound_volume", 0.45f).coerceIn(0f, 1f),
        prefs.getBoolean("close_button", true),
        prefs.getInt("candidate_text_size_level", 0).coerceIn(-3, 3),
        prefs.getBoolean("english_auto_capitalize", true),
        prefs.getBoolean("double_space_period", false),
        prefs.getInt("height_level", 0).coerceIn(-2, 2),
        prefs.getInt("bottom_offset_level", 0).coerceIn(0, 4),
        false,
    )

    companion object {
        /** Keyboard mode as stored: its constant name. */
        @JvmField val entryName: (Any?) -> CharSequence = { (it as? Enum<*>)?.name ?: it.toString() }

        /** One per-app style line, "package=STYLE". */
        @JvmField val entryLine: (Map.Entry<String, AppEntry>) -> CharSequence = { "${it.key}=${it.value.name}" }

        // Fourteen symbols, mostly full-width Chinese punctuation, held in a read-only list.
        @JvmField val defaultCompletionKeys: List<String> =
            listOf("，", "。", "？", "！", "、", "：", "；", "…", "~", "“", "”", "（", "）", "@")

        // A null name becomes "", which matches no constant. enumValueOf then throws, and
        // runCatching turns that into the default, as it does for any unknown name.
        private inline fun <reified E : Enum<E>> enumOr(name: String?, default: E): E =
            runCatching { enumValueOf<E>(name.orEmpty()) }.getOrDefault(default)

        /** The per-app style map, in saved order; malformed lines and unknown styles are skipped. */
        @JvmStatic
        fun parse(store: SettingsStore, text: String): Map<String, AppEntry> {
            // LinkedHashMap keeps first-seen order, so a repeated package keeps its first position
            // but takes the style from its last line.
            val map = LinkedHashMap<String, AppEntry>()
            for (line in text.lineSequence()) {
                // The last '=' separates key from style, so "a=b=NATURAL" maps package "a=b" to
                // NATURAL.
                val cut = line.lastIndexOf('=')
                // A line with no '=' (cut is -1) or starting with one (cut is 0) has no package
                // and is skipped, as is a blank line.
                if (cut <= 0) continue
                // Style names must match exactly after trimming; an unknown name drops the whole
                // line.
                val style = AppEntry.entries.firstOrNull { it.name == line.substring(cut + 1).trim() } ?: continue
                map[line.substring(0, cut).trim()] = style
            }
            return map
        }

        // Delegates to parse; neither method reads the store argument.
        @JvmStatic
        fun parseEntries(store: SettingsStore, text: String): Map<String, AppEntry> = parse(store, text)

        /** Keyboard modes from their joined names; nothing valid gives every mode in the default order. */
        @JvmStatic
        fun parseString(text: String): List<ModeEntry> =
            text.split(',').mapNotNull { name -> ModeEntry.entries.firstOrNull { it.name == name.trim() } }
                .distinct().ifEmpty { ModeEntry.VALUES }

        // Delegates to parseString, where " PINYIN,VOICE,PINYIN,FOO" gives [PINYIN, VOICE]: names
        // are trimmed, unknown ones dropped and duplicates removed. An empty string gives
        // ModeEntry.VALUES.
        @JvmStatic
        fun parseQuickButtons(text: String): List<ModeEntry> = parseString(text)

        /** The startup snapshot for the first draw: the cached one, else the mirror. */
        @JvmStatic
        fun startupState(store: SettingsStore): KeyboardStartupState = store.cached ?: store.mirrored()

        /** Updates the startup snapshot with the values given (the keyboard calls it as settings arrive). */
        @JvmStatic
        fun update(
            store: SettingsStore,
            autoCapitalize: Boolean? = null,
            doubleSpacePeriod: Boolean? = null,
            keyboardHeightLevel: Int? = null,
            keyboardBottomOffsetLevel: Int? = null,
            darkMode: DarkMode? = null,
            modeEntries: List<ModeEntry>? = null,
            chineseKeyboardLayout: ChineseLayout? = null,
            hapticStrength: DefaultOptions? = null,
            soundVolume: Float? = null,
            keyboardCloseButtonEnabled: Boolean? = null,
            candidateTextSizeLevel: Int? = null,
        ) = synchronized(store) {
            // Runs under the store's monitor, so each of two concurrent updates starts from the
            // other's result instead of one being lost. A null argument keeps the current value.
            val s = startupState(store)
            // isSeeded is carried over unchanged, so a snapshot built from the mirror stays
            // unseeded until updateCachedState replaces it.
            store.remember(
                KeyboardStartupState(
                    darkMode ?: s.theme, chineseKeyboardLayout ?: s.chineseLayout, modeEntries ?: s.modes,
                    hapticStrength ?: s.haptic, soundVolume ?: s.soundVolume,
                    keyboardCloseButtonEnabled ?: s.closeButtonEnabled, candidateTextSizeLevel ?: s.candidateTextSizeLevel,
                    autoCapitalize ?: s.englishAutoCapitalize, doubleSpacePeriod ?: s.doubleSpacePeriod,
                    keyboardHeightLevel ?: s.keyboardHeightLevel, keyboardBottomOffsetLevel ?: s.keyboardBottomOffsetLevel,
                    s.isSeeded,
                )
            )
        }

        /**
         * Once per store: drops the legacy API-key slots from DataStore and seeds settings that
         * DataStore lacks from the SharedPreferences mirror.
         */
        @JvmStatic
        suspend fun ensureLoaded(store: SettingsStore) {
            // Fast path without locking; because loaded is volatile, a completed load is seen by
            // every thread.
            if (store.loaded) return
            store.loadLock.withLock {
                // Checked again under the lock, because another coroutine may have finished
                // loading while this one waited. This return also leaves withLock, which unlocks.
                if (store.loaded) return
                // This is a separate DataStore edit that runs before seeding; if it throws, loaded
                // stays false and the next call starts over.
                store.save(ClearCachesCoroutine(store, null))
                val m = store.prefs
                // seed writes only when DataStore has no value and the mirror has one, so existing
                // DataStore settings always win.
                store.dataStore.edit { p ->
                    fun <T> seed(key: Preferences.Key<T>, value: T?) { if (p[key] == null && value != null) p[key] = value }
                    // String entries need no contains check, since getString returns null when the
                    // entry is absent and seed skips null.
                    seed(store.nameKey, m.getString("theme", null))
                    seed(store.chineseLayoutKey, m.getString("chinese_layout", null))
                    seed(store.itemsKey, m.getString("keyboard_modes", null))
                    // Primitive getters require a default, so contains decides presence; the
                    // defaults passed here are never stored.
                    if (m.contains("haptic")) seed(store.configKey, m.getInt("haptic", 0))
                    if (m.contains("sound_volume")) seed(store.floatKey, m.getFloat("sound_volume", 0f))
                    if (m.contains("close_button")) seed(store.flagKey, m.getBoolean("close_button", true))
                    if (m.contains("candidate_text_size_level")) seed(store.intSettingKey, m.getInt("candidate_text_size_level", 0))
                    if (m.contains("english_auto_capitalize")) seed(store.learningKey, m.getBoolean("english_auto_capitalize", true))
                    if (m.contains("double_space_period")) seed(store.usageKey, m.getBoolean("double_space_period", false))
                    if (m.contains("height_level")) seed(store.heightLevelKey, m.getInt("height_level", 0))
                    if (m.contains("bottom_offset_level")) seed(store.countKey, m.getInt("bottom_offset_level", 0))
                }
                store.loaded = true
            }
        }
    }
}
