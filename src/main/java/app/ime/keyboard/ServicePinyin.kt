@file:JvmName("ServicePinyin")

package app.ime.keyboard

import android.view.inputmethod.InputConnection
import app.dictionary.DatabaseDaos
import app.dictionary.LexiconTerm
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.launch

// Pinyin typing of the keyboard service: the engine's start, the queue of composition changes,
// candidate choice and commits, and the broadcast targets. The tasks they run are the files of
// this package named in each function.

/** The DAO names this package's tasks use. */
internal val DatabaseDaos.repository get() = lexicon
internal val DatabaseDaos.typingDictionaryRepository get() = typingDictionary
internal val DatabaseDaos.learningRepository get() = pinyinLearning
internal val DatabaseDaos.englishLearningRepository get() = englishLearning

/** A professional term as the service keeps it. */
internal fun LexiconTerm.toTermEntity(): String = term

/** Starts the pinyin side: the decoder, the operation queue, the engines and the dictionaries' sources. */
fun WeikeInputMethodService.startPinyin() {
    pinyinDecoder = RimePinyinDecoder(this)
    serviceScope.launch { drainPinyinOperations() }
    serviceScope.launch { preloadEnginesTask() }
    serviceScope.launch { reloadDictionaries() }
    serviceScope.launch { observeTerms() }
    serviceScope.launch { loadTypingDictionary() }
}

/** Loads the engine with the current term lists, after any load already running. */
fun WeikeInputMethodService.requestPinyinEngine() {
    val previous = engineLoadJob
    engineLoadJob = serviceScope.launch {
        previous?.join()
        PinyinEngineInitializer(this@requestPinyinEngine)()
    }
}

/** Term lists changed (SettingsUpdateHandler 17/18): the engine's term dictionaries follow, off the caller's path. */
fun WeikeInputMethodService.deferRimeTermSync() {
    serviceScope.launch { updatePinyinTerms() }
}

fun WeikeInputMethodService.enqueuePinyin(update: suspend () -> Unit) {
    pinyinOperations.trySend(update)
}

/** A key of the pinyin keyboard: a letter, a digit on the nine-key layout, or the delimiter ('). */
fun WeikeInputMethodService.typePinyinInput(input: String) = typePinyinText(pinyinRawBuffer + input.lowercase())

/** Replaces the typed keys; they show at once, the engine's state follows through the queue. */
fun WeikeInputMethodService.typePinyinText(text: String) {
    pinyinRawBuffer = text
    pendingPinyinMutations += 1
    render()
    enqueuePinyin { PinyinStateUpdater(this).applyText(text) }
}

fun WeikeInputMethodService.choosePinyinCandidate(candidate: PinyinCandidate) = enqueuePinyin { commitCandidate(candidate) }

/** Backspace while composing drops the last key; false when nothing is composed. */
fun WeikeInputMethodService.backspacePinyin(): Boolean {
    if (pinyinRawBuffer.isEmpty()) return false
    typePinyinText(pinyinRawBuffer.dropLast(1))
    return true
}

/** Enter while composing commits the typed keys as they are; false when nothing is composed. */
fun WeikeInputMethodService.enterPinyin(): Boolean {
    if (pinyinRawBuffer.isEmpty()) return false
    enqueuePinyin { DispatchTask(1, this)() }
    return true
}

/** Space while composing commits the first candidate; false when nothing is composed. */
fun WeikeInputMethodService.spacePinyin(): Boolean {
    if (pinyinRawBuffer.isEmpty()) return false
    enqueuePinyin { commitCurrentPinyin() }
    return true
}

/** Ends the composition (a new field, or the input finished). */
fun WeikeInputMethodService.clearPinyinComposition() {
    pinyinRawBuffer = ""
    pinyinBuffer = ""
    pinyinCandidates = emptyList()
    enqueuePinyin { DispatchTask(0, this)() }
}

/** Composes again the keys pending when the input view was rebuilt for the same field. */
fun WeikeInputMethodService.restorePinyin(recovery: InputViewRecoveryState) {
    pinyinRawBuffer = recovery.pinyinCode
    enqueuePinyin { PinyinStateUpdater(this).applyState(recovery) }
}

/** The composing text in the field; "" ends it. */
fun WeikeInputMethodService.updateComposingText(text: String) {
    val connection = currentInputConnection ?: return
    if (text.isEmpty()) connection.finishComposingText() else connection.setComposingText(text, 1)
}

/**
 * Shows the engine's composition (the field's composing text only when pinyin is or was composed).
 * While newer typed keys are still queued (the one applied counts until it ends), those keys stay
 * shown; [refreshCandidates] also lays the keyboard out again.
 */
fun WeikeInputMethodService.applyPinyinState(state: PinyinState, refreshCandidates: Boolean = true, preservePinyinTextOverride: Boolean = true) {
    val composing = pinyinBuffer.isNotEmpty() || state.preedit.isNotEmpty()
    if (!preservePinyinTextOverride || pendingPinyinMutations <= 1) pinyinRawBuffer = state.input
    pinyinBuffer = state.preedit
    pinyinCandidates = state.candidates
    if (composing) updateComposingText(state.preedit)
    keyboard?.refresh(refreshCandidates)
}

/** Takes the candidate: the engine commits it, the keys it leaves stay composed. */
internal suspend fun WeikeInputMethodService.commitCandidate(candidate: PinyinCandidate) {
    val connection = currentInputConnection ?: return
    val decoder = pinyinDecoder
    if (!candidate.directCommit) decoder.runOnEngine { decoder.select(candidate.index) }
    PinyinStateUpdater(this).commitInput(PinyinInput(candidate.directCommit, candidate.text, ""), connection)
}

/** Enter: the typed keys go into the field as they are. */
suspend fun WeikeInputMethodService.commitRawPinyin() {
    val raw = pinyinRawBuffer
    if (raw.isNotEmpty()) commitDirectPinyin(raw, currentInputConnection)
}

/** Commits the first candidate shown, or the typed keys when there is none. */
suspend fun WeikeInputMethodService.commitCurrentPinyin() {
    val first = pinyinCandidates.firstOrNull()
    if (first != null) commitCandidate(first) else commitRawPinyin()
}

/** Commits [text] and ends the composition. */
suspend fun WeikeInputMethodService.commitDirectPinyin(text: String, connection: InputConnection?) {
    val decoder = pinyinDecoder
    decoder.runOnEngine { decoder.clearSegments() }
    connection?.commitText(text, 1)
    applyPinyinState(PinyinState("", "", emptyList(), null), refreshCandidates = false, preservePinyinTextOverride = false)
    requestPredictions(text)
}

/** Commits the engine's [text], shows what is left composed, and learns the phrase. */
suspend fun WeikeInputMethodService.commitNativePinyin(text: String, connection: InputConnection?) {
    connection?.commitText(text, 1)
    val decoder = pinyinDecoder
    applyPinyinState(decoder.runOnEngine { decoder.currentState() }, refreshCandidates = false, preservePinyinTextOverride = false)
    if (pinyinRawBuffer.isEmpty()) requestPredictions(text)
    serviceScope.launch {
        rememberPinyinPhrase(text)
        val learning = lastPinyinLearning
        SessionMapFlusher(decoder, learning.map { it.term }, learning).flush()
    }
}

/** CLEAR_RIME_LEARNING: forgets the engine's user phrases and the learning table. */
fun WeikeInputMethodService.clearRimeLearning() {
    serviceScope.launch { ClearPinyinLearningTask(this@clearRimeLearning)(this) }
}

/** RELOAD_RIME_BUNDLE: restarts the engine on the installed dictionaries. */
fun WeikeInputMethodService.reloadRimeBundle() {
    serviceScope.launch { resetPinyinTask() }
}
