package app.dictionary

import app.core.DatabaseHolder
import com.weike.ime.data.LexiconDatabase_Impl
import kotlinx.coroutines.flow.Flow

/** Base of every DAO of [com.weike.ime.data.LexiconDatabase]; callers cast to it to reach [database]. */
abstract class LexiconDao @JvmOverloads constructor(
    database: LexiconDatabase_Impl,
    insertAdapter: InsertAdapter? = null,
    deleteQuery: DeleteQuery? = null,
    deleteStatement: DeleteQuery? = null,
) : DatabaseHolder(database, insertAdapter, deleteQuery, deleteStatement)

/** clipboard_history; implemented by LexiconDaoImpl. */
abstract class ClipboardDao(database: LexiconDatabase_Impl) : LexiconDao(database) {
    /** Newest first (createdAt, then id). */
    abstract fun streamClipboardHistory(limit: Int): Flow<List<ClipboardEntry>>

    /** Drops entries older than a day and those with the same text, stores it, keeps the newest 20. */
    abstract suspend fun recordClip(text: String, now: Long)

    /** Deletes the entry with this id. */
    abstract suspend fun deleteEntry(id: Long)

    abstract suspend fun clear()
}

/** english_learning. */
abstract class EnglishLearningDao(database: LexiconDatabase_Impl, insertAdapter: InsertAdapter) :
    LexiconDao(database, insertAdapter) {
    abstract suspend fun insertRecord(record: EnglishLearning)

    abstract suspend fun loadAll(): List<EnglishLearning>
}

/** input_history. */
abstract class InputHistoryDao(database: LexiconDatabase_Impl, insertAdapter: InsertAdapter, clear: DeleteQuery, prune: DeleteQuery) :
    LexiconDao(database, insertAdapter, clear, prune), LexiconMarker {
    abstract suspend fun insert(entry: InputHistory)

    abstract suspend fun clearAll()

    /** Deletes the rows created before [cutoff]. */
    abstract suspend fun deleteOlderThan(cutoff: Long)
}

/** lexicon (专业词库), ordered by term ignoring case. */
abstract class LexiconTermDao(database: LexiconDatabase_Impl, insertAdapter: InsertAdapter, delete: DeleteQuery) :
    LexiconDao(database, insertAdapter, delete) {
    abstract suspend fun upsert(term: LexiconTerm)

    abstract suspend fun loadTerms(): List<LexiconTerm>

    abstract fun streamTerms(): Flow<List<LexiconTerm>>

    suspend fun loadCandidates(): List<LexiconTerm> = loadTerms()
}

/** pinyin_learning; the top list is LearningQueries.loadTopLearning. */
abstract class PinyinLearningDao(database: LexiconDatabase_Impl, insertAdapter: InsertAdapter, clear: DeleteQuery, trim: DeleteQuery) :
    LexiconDao(database, insertAdapter, clear, trim), PlaceholderMarker {
    /** Counts one use of the trimmed phrase (blank ones are skipped) and keeps the top 5000. */
    abstract suspend fun rememberPhrase(term: String, now: Long)
}

/** prediction_learning: context (one token, or two joined by U+001F) to target. */
abstract class PredictionLearningDao(database: LexiconDatabase_Impl, insertAdapter: InsertAdapter, clear: DeleteQuery, trim: DeleteQuery) :
    LexiconDao(database, insertAdapter, clear, trim), PlaceholderState {
    /** Counts one use of the pair and keeps the top 10000. */
    abstract suspend fun recordLearning(context: String, target: String, now: Long)

    /** Rows of any of [contexts], most used and then most recent first, at most [limit]. */
    abstract suspend fun predictionLearningFor(contexts: List<String>, limit: Int): List<PredictionLearning>
}

/** typing_dictionary, newest first. */
abstract class TypingDictionaryDao(database: LexiconDatabase_Impl, insertAdapter: InsertAdapter, delete: DeleteQuery) :
    LexiconDao(database, insertAdapter, delete), Marker {
    abstract suspend fun insert(entry: TypingDictionaryEntry)

    abstract suspend fun loadTypingDictionary(): List<TypingDictionaryEntry>

    abstract fun streamTypingDictionary(): Flow<List<TypingDictionaryEntry>>
}

/** usage_stats, one row with id 0. */
abstract class UsageStatsDao(database: LexiconDatabase_Impl, insertAdapter: InsertAdapter, add: DeleteQuery) :
    LexiconDao(database, insertAdapter, null, add), SuspendMarker {
    /** Adds a dictation duration and its units; negative values count as 0. */
    abstract suspend fun record(durationMs: Long, units: Int)
}
