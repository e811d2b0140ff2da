package app.ime.keyboard

import app.dictionary.EnglishLearning
import app.dictionary.PredictionLearning
import com.weike.ime.ime.WeikeInputMethodService
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.JiebaMode
import text.JiebaSearchBlock
import text.JiebaSegmenter
import text.SearchToken

// English typing and next-word prediction of the keyboard service.

/** Adds a letter to the word being typed; a sentence start is capitalised when the setting is on. */
fun WeikeInputMethodService.typeEnglishLetter(letter: String) {
    EnglishDictionary.ensureLoaded(this)
    englishBuffer += if (englishBuffer.isEmpty() && englishAutoCapitalize && atSentenceStart()) letter.uppercase(Locale.US) else letter
    predictionCandidates = emptyList()
    currentInputConnection?.setComposingText(englishBuffer, 1)
    render()
}

/**
 * Commits the word being typed followed by [text]. With the setting on, a space typed right after
 * "word " turns that space into ". ".
 */
fun WeikeInputMethodService.typeEnglish(text: String) {
    val connection = currentInputConnection ?: return
    val before = connection.getTextBeforeCursor(2, 0)?.toString().orEmpty()
    if (text == " " && englishBuffer.isEmpty() && doubleSpacePeriod && before.length == 2 && before[1] == ' ' && before[0].isLetterOrDigit()) {
        connection.deleteSurroundingText(1, 0)
        connection.commitText(". ", 1)
    } else {
        val committed = englishBuffer + text
        englishBuffer = ""
        connection.commitText(committed, 1)
        requestPredictions(committed)
    }
    render()
}

/** Commits a suggestion and a space, and counts the pick (not in private fields). */
fun WeikeInputMethodService.chooseEnglishCandidate(word: String) {
    englishBuffer = ""
    currentInputConnection?.commitText("$word ", 1)
    if (!sensitiveField) {
        val record = EnglishLearning(EnglishDictionary.normalize(word), EnglishDictionary.learn(word), System.currentTimeMillis())
        predictionOperations.trySend { withContext(Dispatchers.IO) { saveRecordTask(record) } }
    }
    requestPredictions(word)
    render()
}

/** Suggestions for the word being typed, in the case it was typed in. */
fun WeikeInputMethodService.englishCandidates(): List<PinyinCandidate> {
    val typed = englishBuffer
    if (typed.isEmpty()) return emptyList()
    return EnglishDictionary.suggest(typed).mapIndexed { index, word ->
        val shown = when {
            typed.length > 1 && typed.none { it.isLowerCase() } -> word.uppercase(Locale.US)
            typed[0].isUpperCase() -> word.replaceFirstChar { it.uppercaseChar() }
            else -> word
        }
        PinyinCandidate(shown, EnglishDictionary.score(word).toDouble(), index, false)
    }
}

private fun WeikeInputMethodService.atSentenceStart(): Boolean {
    val before = currentInputConnection?.getTextBeforeCursor(64, 0)?.toString() ?: return false
    val text = before.trimEnd()
    return text.isEmpty() || before.endsWith('\n') || text.last() in "。！？" || (before.length > text.length && text.last() in ".!?")
}

/** Commits a prediction; Latin words get a space before (after a word) and after. */
fun WeikeInputMethodService.choosePrediction(candidate: Candidate) {
    val connection = currentInputConnection ?: return
    val before = connection.getTextBeforeCursor(1, 0)?.lastOrNull()
    val space = if (candidate.spaced && before != null && before < '\u0080' && before.isLetterOrDigit()) " " else ""
    connection.commitText(space + candidate.text + (if (candidate.spaced) " " else ""), 1)
    predictionCandidates = emptyList()
    requestPredictions(candidate.text)
    render()
}

/** Queues a prediction (and learning) for text just committed by the user. */
fun WeikeInputMethodService.requestPredictions(committedText: String) {
    if (!predictionEnabled || sensitiveField || committedText.isBlank()) return
    val requestId = ++predictionRequestId
    val connection = currentInputConnection
    predictionOperations.trySend { PredictionUpdateTask(this, committedText, requestId, connection)() }
}

/** Drops the shown predictions and the context they came from. */
fun WeikeInputMethodService.clearPredictions() {
    predictionRequestId++
    predictionContextTokens = emptyList()
    predictionCandidates = emptyList()
    render()
}

suspend fun WeikeInputMethodService.learnPredictionTransitions(transitions: List<Pair<String, String>>) =
    PredictionLearningRecorder(this, transitions)()

suspend fun WeikeInputMethodService.lookupLearnedPredictions(contexts: List<String>): List<PredictionLearning> =
    PredictionLearningQuery(this, contexts)()

/** Forgets every learned prediction, after the learning already queued. */
fun WeikeInputMethodService.clearLearnedPredictions() {
    predictionOperations.trySend {
        val cleared = try {
            withContext(Dispatchers.IO) { ClearPredictionLearningTask(this@clearLearnedPredictions)() }
            true
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            false
        }
        clearPredictions()
        toast(if (cleared) "已清除本机候选学习数据" else "清除学习数据失败")
    }
}

/** Words of [text] with the lexicon terms marked (voice dictation). */
fun jiebaSearch(text: String, segmenter: JiebaSegmenter, mode: JiebaMode): List<SearchToken> =
    text.JiebaSearchBlock(segmenter, mode)
