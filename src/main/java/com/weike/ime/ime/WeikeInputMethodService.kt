/*
 * Runs the soft keyboard as an Android input method service that holds every piece of typing state
 * in mutable fields: mode, pinyin and English composition, predictions, voice session, clipboard
 * and settings. Helper classes and extension functions read and write these fields. onCreate opens
 * the database container and registers a broadcast receiver and a clipboard listener. It then
 * applies a cached settings snapshot and launches long-lived collectors, the pinyin engine and the
 * prediction queue, all in serviceScope. Each input view is built in onCreateInputView, floating
 * in landscape. onFinishInputView saves a five-second recovery snapshot that onStartInputView
 * restores for the same field, or else resets the state. The companion's static functions forward
 * callbacks to the service passed in.
 */
package com.weike.ime.ime

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.inputmethodservice.InputMethodService
import android.media.AudioRecord
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.InputType
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.client.TextModelClient
import app.dictionary.AppEntry
import app.dictionary.BundleStatus
import app.dictionary.CandidateLayout
import app.dictionary.ChineseLayout
import app.dictionary.ClipboardEntry
import app.dictionary.CloudApiSettings
import app.dictionary.DarkMode
import app.dictionary.DatabaseDaos
import app.dictionary.DefaultOptions
import app.dictionary.ErrorResult
import app.dictionary.KeyboardLogoConfig
import app.dictionary.KeyboardStartupState
import app.dictionary.ModeEntry
import app.dictionary.PinyinLearning
import app.dictionary.PracticeMode
import app.dictionary.PunctuationSetting
import app.dictionary.SettingsStore
import app.dictionary.TypingDictionaryEntry
import app.dictionary.VoiceState
import app.ime.keyboard.*
import app.overlay.OverlayHost
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import text.JiebaSegmenter

/**
 * The soft keyboard: holds the keyboard's state, collects the settings, builds [AnimatedView] and
 * applies its actions to the editor.
 */
class WeikeInputMethodService : InputMethodService() {
    // ---- core
    lateinit var container: DatabaseDaos
    /**
     * SupervisorJob keeps one failed collector or task from cancelling the others, and the handler
     * only logs the failure. Main.immediate runs on the main thread without redispatching when
     * already there. onDestroy cancels this scope, which ends every coroutine launched below.
     */
    @JvmField val serviceScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate +
        CoroutineExceptionHandler { _, error -> Log.e("WeikeIme", "Keyboard task failed", error) })
    /**
     * The view built by the latest onCreateInputView. It is null until then, and every use goes
     * through ?. so rendering before a view exists does nothing.
     */
    @JvmField var keyboard: AnimatedView? = null
    /**
     * Set together with overlayHost and overlayLayoutParams in showFloatingKeyboard, and cleared
     * together in hideFloatingKeyboard. provideDragState reports whether it is non-null.
     */
    @JvmField var floatingKeyboard: FloatingKeyboardView? = null
    @JvmField var overlayHost: OverlayHost? = null
    /**
     * The window parameters returned by the overlay's show call. moveLandscapeKeyboard edits their
     * x and y.
     */
    @JvmField var overlayLayoutParams: WindowManager.LayoutParams? = null
    /**
     * Recomputed by isSensitive on each onStartInputView. While true, pinyin, voice and ask modes
     * fall back to ENGLISH and no next-word predictions are shown.
     */
    @JvmField var sensitiveField = false
    @JvmField var mode = KeyboardMode.PINYIN
    /**
     * Saved into the recovery snapshot together with mode, so the same field gets both back after
     * a view restart.
     */
    @JvmField var modeBeforeSymbols = KeyboardMode.PINYIN
    /**
     * Order matters: startupMode falls back to the first entry. applySettings replaces the list
     * with a distinct, never-empty one.
     */
    @JvmField var visibleKeyboardModes: List<KeyboardMode> =
        listOf(KeyboardMode.VOICE, KeyboardMode.ASK, KeyboardMode.PINYIN, KeyboardMode.ENGLISH, KeyboardMode.CLIPBOARD)
    /**
     * Written by onFinishInputView and consumed by onStartInputView, which restores it only for
     * the same package, input type and field id before expiresAtMs. runPendingRestore drops it.
     */
    @JvmField var inputViewRecovery: InputViewRecoveryState? = null
    @JvmField var keyboardThemePreference = DarkMode.DARK
    /**
     * The preference may be the follow-system choice; this is the resolved theme actually drawn,
     * as returned by provideThemeState.
     */
    @JvmField var keyboardTheme = DarkMode.DARK
    @JvmField var receiver: ImeActionReceiver? = null
    @JvmField var soundEffects: SoundEffects? = null
    /**
     * Committed at most once by runPendingCommit, which clears it before committing.
     */
    @JvmField var pendingCommitText: String? = null

    // ---- settings shown on the keyboard (SettingsUpdateHandler kinds)
    @JvmField var keyboardHeightLevel = 0
    /**
     * The height and offset levels are read when the view is laid out, which is why applySettings
     * calls requestLayout after setting them.
     */
    @JvmField var keyboardBottomOffsetLevel = 0
    @JvmField var candidateTextSizeLevel = 0
    @JvmField var punctuationShortcuts = false
    @JvmField var cursorSliderEnabled = true
    @JvmField var quickImeSwitcherEnabled = false
    @JvmField var keyboardCloseButtonEnabled = true
    @JvmField var keyboardStartupMode = CandidateLayout.LAST_USED
    @JvmField var keyboardLogo = KeyboardLogoConfig()
    @JvmField var nineKeySymbols: List<String> = emptyList()
    @JvmField var hapticStrength = DefaultOptions.MEDIUM
    /**
     * Passed as is to soundEffects.play on each key press in playKeyFeedback.
     */
    @JvmField var keyboardSoundVolume = 0.45f

    // ---- clipboard
    @JvmField var clipboardEntries: List<ClipboardEntry> = emptyList()
    @JvmField var clipboardHistory: List<String> = emptyList()
    @JvmField var clipboardHistoryEnabled = false
    @JvmField var recentClipboardPasteEnabled = true
    /**
     * The recent copy offered for one-tap paste. capturePrimaryClipboard also compares against it
     * to skip repeated clip events, and it is emptied after 15 s or after it is pasted.
     */
    @JvmField var lastClipboardContent = ""
    /**
     * Cancelled on each new capture, so the 15 s timer starts again from the latest copy.
     */
    private var recentClipboardExpiry: Job? = null

    // ---- pinyin
    lateinit var pinyinDecoder: RimePinyinDecoder
    @JvmField val pinyinMutex = Mutex()
    /**
     * Held by ensureJiebaReady around the user-word load and preload, so only one load runs at a
     * time.
     */
    @JvmField val languageEngineMutex = Mutex()
    @JvmField var engineLoadJob: Job? = null
    @JvmField var pinyinReady = false
    @JvmField var pinyinBuffer = ""
    /**
     * The raw pinyin code being typed. visibleCandidates tests it to decide whether pinyin
     * candidates show, and onFinishInputView saves it for recovery.
     */
    @JvmField var pinyinRawBuffer = ""
    @JvmField var pinyinCandidates: List<PinyinCandidate> = emptyList()
    /**
     * Unlimited queue of suspend operations. Sends never suspend, and the queued work is run later
     * by a consumer.
     */
    @JvmField val pinyinOperations = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    /**
     * Drained by drainPredictionOperations, which onCreate launches on serviceScope.
     */
    @JvmField val predictionOperations = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    @JvmField var pendingPinyinMutations = 0
    @JvmField var chineseKeyboardLayout = ChineseLayout.FULL
    /**
     * The lexicon terms as plain strings. ensureJiebaReady loads them into jieba as user words.
     */
    @JvmField var lastSyncedTerms: List<String> = emptyList()
    @JvmField var lastSyncedTypingDictionary: List<TypingDictionaryEntry> = emptyList()
    @JvmField var lastPinyinLearning: List<PinyinLearning> = emptyList()
    @JvmField val jieba = JiebaSegmenter()

    // ---- English and prediction
    val predictionEngine by lazy { Predictor(this, jieba) }
    @JvmField var predictionContextTokens: List<String> = emptyList()
    @JvmField var predictionCandidates: List<Candidate> = emptyList()
    @JvmField var predictionRequestId = 0L
    @JvmField var predictionEnabled = true
    @JvmField var predictionLearningEnabled = true
    @JvmField var englishBuffer = ""
    @JvmField var englishAutoCapitalize = true
    @JvmField var doubleSpacePeriod = false

    // ---- voice
    @JvmField var recorder: AudioRecord? = null
    @JvmField val audioBuffer = AudioBuffer()
    @JvmField var activeVoiceMode: KeyboardMode? = null
    /**
     * Together with activeVoiceMode it identifies the live voice session. Callbacks carrying an
     * older id or another mode are ignored by isCurrentVoiceSession.
     */
    @JvmField var voiceSessionId = 0L
    /**
     * Shown through provideVoicePanel. handleVoiceTimeout replaces it with an error result.
     */
    @JvmField var voiceState: VoiceState = VoiceState.Idle
    @JvmField var rawTranscript = ""
    @JvmField var longPressTranslation = false
    @JvmField var style = AppEntry.RAW
    @JvmField var punctuation = PunctuationSetting.SMART
    @JvmField var expressionOptimization = false
    @JvmField var cloudApiSettings: CloudApiSettings? = null
    /**
     * Built on first use. The endpoint lambda is given to the client rather than a loaded value,
     * so the client can read the current endpoint from the settings.
     */
    val polisher by lazy { TextModelClient { container.settings.loadTextEndpoint() } }
    @JvmField var lastCommittedText = ""
    /**
     * Recorded with the text on each successful commitText, so the last commit can be matched to
     * the connection it went into.
     */
    @JvmField var lastCommitConnection: InputConnection? = null

    /**
     * Added in onCreate and removed in onDestroy, so clipboard changes are captured only while the
     * service lives.
     */
    private val clipListener = ClipboardManager.OnPrimaryClipChangedListener { capturePrimaryClipboard() }

    override fun onCreate() {
        super.onCreate()
        container = DatabaseDaos(this)
        soundEffects = SoundEffects(this)
        val actionReceiver = ImeActionReceiver(this)
        receiver = actionReceiver
        val filter = IntentFilter().apply {
            addAction("com.weike.ime.action.CLEAR_RIME_LEARNING")
            addAction("com.weike.ime.action.RELOAD_RIME_BUNDLE")
            addAction("com.weike.ime.action.CLEAR_PREDICTION_LEARNING")
        }
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(actionReceiver, filter)
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).addPrimaryClipChangedListener(clipListener)
        // The cached snapshot draws the first keyboard; the flows below keep it current.
        applySettings(SettingsStore.startupState(container.settings))
        // Runs after applySettings, so the first keyboard uses the cached snapshot while these
        // flows take over.
        collectSettings()
        startPinyin()
        // Runs queued prediction work one after another on the service's main-thread scope.
        serviceScope.launch { drainPredictionOperations() }
    }

    /** Every settings flow the keyboard follows, each routed to its SettingsUpdateHandler kind. */
    private fun collectSettings() {
        // Each collector runs as its own coroutine in serviceScope, so a failing one is logged
        // without stopping the rest.
        val settings = container.settings
        serviceScope.launch { collectAutoCapitalize() }
        serviceScope.launch { collectDoubleSpacePeriod() }
        serviceScope.launch { ContainerFlowTask2(this@WeikeInputMethodService).run() }
        serviceScope.launch { ContainerFlowTask3(this@WeikeInputMethodService).run() }
        serviceScope.launch { ContainerFlowTask4(this@WeikeInputMethodService).run() }
        serviceScope.launch { ContainerFlowTask5(this@WeikeInputMethodService).run() }
        serviceScope.launch { ContainerFlowTask6(this@WeikeInputMethodService).run() }
        serviceScope.launch { ContainerFlowTask7(this@WeikeInputMethodService).run() }
        serviceScope.launch { ContainerFlowTask8(this@WeikeInputMethodService).run() }
        serviceScope.launch { ContainerFlowTask9(this@WeikeInputMethodService).run() }
        serviceScope.launch { ContainerFlowTask10(this@WeikeInputMethodService).run() }
        serviceScope.launch { ContainerFlowTask11(this@WeikeInputMethodService).run() }
        serviceScope.launch { ContainerTaskA(this@WeikeInputMethodService)(this) }
        serviceScope.launch { ContainerTaskB(this@WeikeInputMethodService)(this) }
        serviceScope.launch { ContainerTaskC(this@WeikeInputMethodService)(this) }
        // The numbers 15 to 21 select the SettingsUpdateHandler kind for each flow. A flow must
        // keep the kind its handler branch expects, because the handler receives values typed only
        // as Any.
        collect(15, settings.modelSettings)
        collect(16, settings.historyRetentionFlow)
        // Only the term strings reach handler kind 17, which ensureJiebaReady relies on for its
        // user words.
        collect(17, container.lexicon.streamTerms().map { terms -> terms.map { it.term } })
        collect(18, container.typingDictionary.streamTypingDictionary())
        // Passes 20 as the argument to the clipboard history stream.
        collect(19, container.clipboard.streamClipboardHistory(20))
        collect(20, settings.clipboardHistoryFlow)
        collect(21, settings.recentPasteFlow)
        serviceScope.launch { collectHapticStrengthTask() }
        serviceScope.launch { collectSoundVolumeTask() }
        serviceScope.launch { collectCandidateTextSizeTask() }
        serviceScope.launch { collectCloseButtonTask() }
        serviceScope.launch { loadClipboardHistory() }
        serviceScope.launch { observeSettings() }
        serviceScope.launch { ContainerStateCollector(this@WeikeInputMethodService).collect() }
        serviceScope.launch { ContainerLayoutCollector(this@WeikeInputMethodService).collect() }
    }

    private fun collect(kind: Int, flow: Flow<Any>) {
        // A single handler instance receives every emission of the flow, tagged with the kind.
        serviceScope.launch { flow.collect(SettingsUpdateHandler(this@WeikeInputMethodService, kind)) }
    }

    override fun onDestroy() {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).removePrimaryClipChangedListener(clipListener)
        receiver?.let { unregisterReceiver(it) }
        hideFloatingKeyboard()
        soundEffects?.soundPool?.release()
        serviceScope.cancel()
        super.onDestroy()
    }

    /**
     * A new AnimatedView is made on every call. In landscape it goes into a floating overlay
     * instead, and the system gets an empty View as the docked input area.
     */
    override fun onCreateInputView(): View {
        // 跟随系统 follows a day/night switch made while the keyboard runs.
        keyboardTheme = resolveKeyboardTheme(keyboardThemePreference)
        val view = AnimatedView(this, ServiceKeyboardActions(this))
        keyboard = view
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showFloatingKeyboard(view)
            return View(this)
        }
        return view
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        // A floating keyboard is reopened only if none is showing, using the view made by the last
        // onCreateInputView.
        super.onStartInputView(info, restarting)
        // The floating keyboard left with the last input; it comes back with this one.
        if (floatingKeyboard == null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) keyboard?.let { showFloatingKeyboard(it) }
        sensitiveField = isSensitive(info)
        val recovery = inputViewRecovery
        // Example: a snapshot taken at time t expires at t+5000. A start at t+3000 in the same
        // field restores the mode and both buffers, while a start at t+6000 or in another field
        // does not.
        if (recovery != null && info != null && recovery.packageName == info.packageName &&
            recovery.inputType == info.inputType && recovery.fieldId == info.fieldId &&
            System.currentTimeMillis() <= recovery.expiresAtMs
        ) {
            mode = recovery.mode
            modeBeforeSymbols = recovery.modeBeforeSymbols
            inputViewRecovery = null
            // Only a non-empty code is restored, since the field's composing text was emptied when
            // the view finished.
            if (recovery.pinyinCode.isNotEmpty()) restorePinyin(recovery)
            englishBuffer = recovery.englishCode
            // The English code is put back as composing text, because onFinishInputView removed it
            // from the field.
            if (englishBuffer.isNotEmpty()) currentInputConnection?.setComposingText(englishBuffer, 1)
        } else if (!restarting) {
            clearPinyinComposition()
            englishBuffer = ""
            clearPredictions()
            mode = startupMode()
        }
        // Passwords and other private fields type plain English without learning.
        if (sensitiveField && (mode == KeyboardMode.PINYIN || mode == KeyboardMode.VOICE || mode == KeyboardMode.ASK)) {
            mode = KeyboardMode.ENGLISH
        }
        render()
        // Editor-specific settings are applied asynchronously, after this first render.
        serviceScope.launch { applyEditorSettingsTask(info) }
    }

    /**
     * The view goes (hidden, or made again for a theme or configuration change): the mode and the
     * pending composition are kept for five seconds for the same field, and the composing text
     * leaves the field until then.
     */
    override fun onFinishInputView(finishingInput: Boolean) {
        // The snapshot is taken before the buffers are cleared below, otherwise it would hold
        // empty codes.
        val editor = currentInputEditorInfo
        if (editor != null) {
            val recovery = InputViewRecoveryState(editor.packageName, editor.inputType, editor.fieldId, mode,
                modeBeforeSymbols, pinyinRawBuffer, englishBuffer, System.currentTimeMillis() + 5_000)
            inputViewRecovery = recovery
            serviceScope.launch { InputViewRecoveryReset(this@WeikeInputMethodService, recovery)() }
        }
        // Empties the composing region so no half-typed code stays in the field while the view is
        // gone.
        if (pinyinRawBuffer.isNotEmpty() || englishBuffer.isNotEmpty()) currentInputConnection?.setComposingText("", 1)
        clearPinyinComposition()
        englishBuffer = ""
        hideFloatingKeyboard()
        super.onFinishInputView(finishingInput)
    }

    override fun onFinishInput() {
        super.onFinishInput()
        // An input that ends mid-recording cancels its voice session, so no later result is
        // committed elsewhere.
        if (activeVoiceMode != null) cancelActiveVoiceSession()
        clearPinyinComposition()
        englishBuffer = ""
        hideFloatingKeyboard()
    }

    private fun startupMode(): KeyboardMode {
        // The startup setting is matched to a keyboard mode by enum name. If nothing matches or
        // the match is not visible, the current mode is kept. SYMBOLS or an invisible result then
        // falls back to the first visible mode. Example: visible [VOICE, ASK, PINYIN, ENGLISH,
        // CLIPBOARD], no named match and current mode SYMBOLS gives VOICE.
        val configured = KeyboardMode.entries.firstOrNull { it.name == keyboardStartupMode.name }
        val next = if (configured != null && isConfiguredMode(configured)) configured else mode
        return if (next == KeyboardMode.SYMBOLS || !isConfiguredMode(next)) initialModeFor(visibleKeyboardModes.first()) else next
    }

    private fun isSensitive(info: EditorInfo?): Boolean {
        if (info == null) return false
        // Infix and binds tighter than == and !=, so each test compares the masked bits. A field
        // counts as sensitive for the text password variations, the numeric password variation, or
        // the no-personalized-learning flag.
        val variation = info.inputType and InputType.TYPE_MASK_VARIATION
        val klass = info.inputType and InputType.TYPE_MASK_CLASS
        return (klass == InputType.TYPE_CLASS_TEXT && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) ||
            (klass == InputType.TYPE_CLASS_NUMBER && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD) ||
            info.imeOptions and EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING != 0
    }

    // ---- UI

    /** Redraws the keyboard from the service's state. */
    fun render() {
        keyboard?.refresh(false)
    }

    /**
     * Rounds to the nearest pixel. At density 2.75, 58 dp becomes 159.5 + 0.5 = 160 px.
     */
    fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** The theme drawn: the system preference resolves to the current night mode. */
    fun resolveKeyboardTheme(preference: DarkMode): DarkMode = when (InputModeSwitchMaps.`$EnumSwitchMapping$0`[preference.ordinal]) {
        // The mapped case 1 reads the night bit of the current configuration. Every other
        // preference is drawn as it is.
        1 -> if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
            DarkMode.DARK else DarkMode.LIGHT
        else -> preference
    }

    fun toKeyboardMode(entry: ModeEntry): KeyboardMode =
        KeyboardMode.entries.firstOrNull { it.name == entry.name } ?: KeyboardMode.TEXT

    fun isConfiguredMode(mode: KeyboardMode): Boolean = mode in visibleKeyboardModes

    /** The mode a configured tab opens in. */
    fun initialModeFor(mode: KeyboardMode): KeyboardMode = mode

    fun moveLandscapeKeyboard(x: Int, y: Int) {
        // Does nothing when no floating keyboard is showing.
        val params = overlayLayoutParams ?: return
        params.x = x
        params.y = y
        overlayHost?.move(params)
    }

    /** Shows the keyboard as a floating window, under a header that drags it by its top-left corner and hides it. */
    fun showFloatingKeyboard(view: AnimatedView) {
        // Any existing overlay is removed first, so at most one floating window exists and the
        // view can be re-parented.
        hideFloatingKeyboard()
        val move = MoveLandscapeKeyboardAction(2, this, WeikeInputMethodService::class.java, "moveLandscapeKeyboard", "moveLandscapeKeyboard(II)V", 0)
        val floating = FloatingKeyboardView(this, this, ServiceValueSupplier(this, 0), true, OverlayHost(this)) { x, y -> move.invoke(x, y) }
        // The header's close action removes the overlay and then asks the system to hide the input
        // method.
        floating.callback = { hideFloatingKeyboard(); requestHideSelf(0) }
        floating.setBackgroundColor(view.backgroundColor())
        // The 58 dp top padding leaves room for the drag header above the keys.
        floating.content.setPadding(0, dp(58), 0, 0)
        floating.content.addView(view)
        floatingKeyboard = floating
        overlayHost = floating.host
        // Half the screen wide with its left edge at a quarter of the width, so the window sits
        // centred, 40 dp from the top.
        overlayLayoutParams = floating.host.show(floating, resources.displayMetrics.widthPixels / 2,
            WindowManager.LayoutParams.WRAP_CONTENT, resources.displayMetrics.widthPixels / 4, dp(40))
    }

    fun hideFloatingKeyboard() {
        overlayHost?.hide()
        // The keyboard view is detached here, so it can be added to a new floating window or
        // parent later.
        floatingKeyboard?.content?.removeAllViews()
        floatingKeyboard = null
        overlayHost = null
        overlayLayoutParams = null
    }

    /** Applies the startup snapshot of the keyboard settings in one go. */
    fun applySettings(state: KeyboardStartupState) {
        keyboardThemePreference = state.theme
        keyboardTheme = resolveKeyboardTheme(state.theme)
        chineseKeyboardLayout = state.chineseLayout
        @Suppress("UNCHECKED_CAST")
        visibleKeyboardModes = (state.modes as List<ModeEntry>).map { toKeyboardMode(it) }.distinct().ifEmpty { listOf(KeyboardMode.TEXT) }
        // A null haptic value keeps the current strength.
        state.haptic?.let { hapticStrength = it }
        keyboardSoundVolume = state.soundVolume
        keyboardCloseButtonEnabled = state.closeButtonEnabled
        candidateTextSizeLevel = state.candidateTextSizeLevel
        englishAutoCapitalize = state.englishAutoCapitalize
        doubleSpacePeriod = state.doubleSpacePeriod
        keyboardHeightLevel = state.keyboardHeightLevel
        keyboardBottomOffsetLevel = state.keyboardBottomOffsetLevel
        // The height and offset levels take effect only after a new layout pass, not through
        // render alone.
        keyboard?.requestLayout()
        render()
    }

    /** Click at the set volume and one short tap at the set amplitude (系统: the system's key feedback), for one key press. */
    fun playKeyFeedback() {
        soundEffects?.play(keyboardSoundVolume)
        // The SYSTEM option asks the view for the standard key-tap haptic. Then any amplitude of
        // zero or less stops here, and a positive one gives a 20 ms one-shot. Before API 26 the
        // vibration has no amplitude.
        val amplitude = hapticStrength.value
        if (amplitude == DefaultOptions.SYSTEM.value) keyboard?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        if (amplitude <= 0) return
        val vibrator = getSystemService(VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= 26) vibrator.vibrate(VibrationEffect.createOneShot(20L, amplitude))
        else @Suppress("DEPRECATION") vibrator.vibrate(20L)
    }

    // ---- editing

    fun commitText(text: String) {
        // Nothing is recorded when there is no connection. A cursor position of 1 leaves the
        // cursor after the committed text.
        val ic = currentInputConnection ?: return
        ic.commitText(text, 1)
        lastCommittedText = text
        lastCommitConnection = ic
    }

    /** Candidates for the bar: pinyin or English while composing, else the next-word predictions. */
    fun visibleCandidates(): List<PinyinCandidate> = when {
        // Predictions appear only when neither buffer holds a code and the field is not sensitive.
        // Each one is wrapped with its list position as the index.
        mode == KeyboardMode.PINYIN && pinyinRawBuffer.isNotEmpty() -> pinyinCandidates
        mode == KeyboardMode.ENGLISH && englishBuffer.isNotEmpty() -> englishCandidates()
        pinyinRawBuffer.isEmpty() && englishBuffer.isEmpty() && !sensitiveField ->
            predictionCandidates.mapIndexed { index, it -> PinyinCandidate(it.text, it.score, index, false) }
        else -> emptyList()
    }

    /** The pinyin engine's loader status, while it is not ready. */
    fun pinyinStatus(): String = if (!pinyinReady && ::pinyinDecoder.isInitialized) pinyinDecoder.status else ""

    // ---- pinyin: the members are extensions in ServicePinyin.kt; these are the broadcast targets

    fun clearPinyinLearning() = clearRimeLearning()

    fun reloadPinyinBundle() = reloadRimeBundle()


    suspend fun ensureLatestLanguageData() {}

    // ---- English and prediction: the members are extensions in ServiceEnglish.kt

    /**
     * Loads jieba with the lexicon terms as user words. The terms are checked on each call, since
     * SettingsUpdateHandler 17 sets them only while jieba is ready and skips terms another collector
     * of the lexicon has already stored in [lastSyncedTerms].
     */
    suspend fun ensureJiebaReady() {
        val terms = lastSyncedTerms
        if (!jieba.ready || !jieba.holds(terms)) {
            languageEngineMutex.withLock { withContext(Dispatchers.Default) { jieba.setUserWords(terms); jieba.preloadJieba() } }
        }
    }

    fun clearPredictionLearning() = clearLearnedPredictions()

    // ---- voice: the other members are extensions in ServiceVoice.kt

    fun setLongPressTranslation(enabled: Boolean) {
        longPressTranslation = enabled
    }

    /**
     * A CancellationException ends the stale session's coroutine as a cancellation, which the
     * scope's exception handler does not log.
     */
    fun ensureVoiceSession(sessionId: Long, mode: KeyboardMode) {
        if (!isCurrentVoiceSession(sessionId, mode)) throw CancellationException("Voice session $sessionId ended")
    }

    fun isCurrentVoiceSession(sessionId: Long, mode: KeyboardMode): Boolean =
        sessionId == voiceSessionId && activeVoiceMode == mode

    fun handleVoiceTimeout(sessionId: Long, mode: KeyboardMode) {
        // A timeout from an ended or replaced session is ignored, so it cannot overwrite a newer
        // session's state.
        if (!isCurrentVoiceSession(sessionId, mode)) return
        activeVoiceMode = null
        voiceState = ErrorResult("请求超时，请重试")
        render()
    }

    fun localPolishFallback(text: String): String = text.trim()

    /** Drops input history older than the retention period. */
    suspend fun pruneHistory(status: BundleStatus) {
        // The cutoff is now minus the retention period. With a seven-day period, entries older
        // than seven days before now are deleted.
        container.inputHistory.deleteOlderThan(System.currentTimeMillis() - status.durationMs)
    }

    /** Characters of the text that are not white space. */
    fun countInputUnits(text: String): Int = text.count { !it.isWhitespace() }

    // ---- clipboard

    /** Takes the primary clip as the recent copy for 15 s, and into the history when that is on; a sensitive clip neither. */
    fun capturePrimaryClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // A clip marked sensitive is skipped entirely: it is not stored as recent and not added to
        // the history.
        if (clipboard.primaryClipDescription?.extras?.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE) == true) return
        // Only the first item is read, coerced to text. An empty clip gives "", which the blank
        // check below drops.
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(this)?.toString().orEmpty()
        // A repeated event for the same text does nothing, so the 15 s window is not restarted and
        // the history gets no duplicate.
        if (text.isBlank() || text == lastClipboardContent) return
        lastClipboardContent = text
        if (clipboardHistoryEnabled) serviceScope.launch { ClipboardEntryRecorder(this@WeikeInputMethodService, text)() }
        recentClipboardExpiry?.cancel()
        // The recent copy expires 15 s after the latest capture.
        recentClipboardExpiry = serviceScope.launch { delay(15_000); clearRecentClipboard() }
        render()
    }

    fun clearRecentClipboard() {
        lastClipboardContent = ""
        render()
    }

    fun pasteClipboard(entry: ClipboardEntry) {
        commitText(entry.content)
    }

    fun deleteClipboard(entry: ClipboardEntry) {
        serviceScope.launch { deleteClipboardEntry(entry) }
    }

    fun pasteRecentClipboard() {
        // With no recent copy nothing is committed. After a paste the copy is cleared, so the
        // offer disappears.
        if (lastClipboardContent.isEmpty()) return
        commitText(lastClipboardContent)
        clearRecentClipboard()
    }

    fun switchInputMethod() {
        runCatching {
            // From API 28 the service first tries the next input method. If that call returns
            // false, or on older versions, the system picker is shown. Any exception is logged
            // rather than thrown.
            if (Build.VERSION.SDK_INT < 28 || !switchToNextInputMethod(false)) {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
            }
        }.onFailure { Log.w("WeikeIme", "Unable to switch input method", it) }
    }

    /**
     * Static entry points that take the service as their first argument and forward to its
     * members.
     */
    companion object {
        @JvmStatic fun runPendingRender(s: WeikeInputMethodService) = s.render()

        @JvmStatic fun runPendingCommit(s: WeikeInputMethodService) {
            // The pending text is cleared before committing, so a repeated call commits nothing.
            val text = s.pendingCommitText ?: return
            s.pendingCommitText = null
            s.commitText(text)
        }

        @JvmStatic fun runPendingHide(s: WeikeInputMethodService) = s.requestHideSelf(0)

        @JvmStatic fun runPendingRestore(s: WeikeInputMethodService) {
            // Drops any saved snapshot, so the next start resets instead of restoring, then
            // redraws.
            s.inputViewRecovery = null
            s.render()
        }

        @JvmStatic fun provideDragState(s: WeikeInputMethodService): Boolean = s.floatingKeyboard != null

        @JvmStatic fun provideCandidateState(s: WeikeInputMethodService): List<PinyinCandidate> = s.visibleCandidates()

        @JvmStatic fun provideVoicePanel(s: WeikeInputMethodService): VoiceState = s.voiceState

        @JvmStatic fun provideSymbolState(s: WeikeInputMethodService): List<String> = s.nineKeySymbols

        @JvmStatic fun provideThemeState(s: WeikeInputMethodService): DarkMode = s.keyboardTheme

        @JvmStatic fun provideLayoutState(s: WeikeInputMethodService): ChineseLayout = s.chineseKeyboardLayout

        // The handlers below return Unit as an object: Java lambdas return their result.
        @JvmStatic fun handleScale(s: WeikeInputMethodService, scale: Float): Any {
            // The new scale is drawn only after invalidate.
            s.keyboard?.let { it.scale = scale; it.invalidate() }
            return Unit
        }

        @JvmStatic fun handleText(s: WeikeInputMethodService, text: String): Any {
            s.commitText(text)
            return Unit
        }

        @JvmStatic fun handleModeSelection(s: WeikeInputMethodService, mode: KeyboardMode): Any {
            s.keyboard?.actions?.selectMode(mode)
            return Unit
        }

        @JvmStatic fun handleClipboardEntry(s: WeikeInputMethodService, entry: ClipboardEntry): Any {
            s.pasteClipboard(entry)
            return Unit
        }

        /** A streamed text of the current voice session, shown in the keyboard's panel. */
        @JvmStatic fun onTextResult(s: WeikeInputMethodService, sessionId: Long, mode: KeyboardMode, text: String): Any {
            // Text from an ended or replaced voice session is dropped rather than shown.
            if (s.isCurrentVoiceSession(sessionId, mode)) s.keyboard?.let { it.answerText = text; it.invalidate() }
            return Unit
        }
    }
}
