/*
 * Reads and updates learned-word, prediction and usage statistics by casting each store to its
 * implementation and running Room tasks on that implementation's database through
 * CoroutinesRoom.execute. Reads pass false and a new CancellationSignal, while writes pass true so
 * each task runs in its own transaction. The increment functions read any existing row, write a
 * copy whose count is one higher with the new timestamp, and then trim the table, in that order.
 */
package app.dictionary

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dictionary.LexiconDao as LearningStoreImpl
import app.core.DatabaseHolder as TimeStoreImpl
import app.dictionary.LexiconDao
import app.dictionary.PinyinLearningDao as LearningStore
import app.dictionary.PredictionLearningDao as PredictionStore
import app.core.DatabaseHolder as TimeStore
import app.dictionary.PinyinLearningQueryTask as LearningQueryCallable
import app.dictionary.PredictionQueryTask as PredictionQueryCallable
import app.dictionary.DaoCallable as TransactionRunnable
import app.dictionary.BoundDeleteTask as RecencyCutoffQuery
import app.dictionary.ClearTablesTask as RecencyPruneQuery
import app.dictionary.ClipboardEntry as RecencyRecord
import app.dictionary.TrimLearningTask as TrimQuery
import app.dictionary.UsageStats as TimeRecord
import app.dictionary.AddUsageTask as TimeRangeQuery

/**
 * Each tier's three values follow the pattern k, k + 1, k - 1, so tier 1 holds 1, 2, 0 and tier 8
 * holds 8, 9, 7.
 */
val TIER_1 = IntTriple(1, 2, 0)

val TIER_2 = IntTriple(2, 3, 1)

val TIER_3 = IntTriple(3, 4, 2)

val TIER_4 = IntTriple(4, 5, 3)

val TIER_5 = IntTriple(5, 6, 4)

val TIER_6 = IntTriple(6, 7, 5)

val TIER_7 = IntTriple(7, 8, 6)

val TIER_8 = IntTriple(8, 9, 7)

/** The DAOs' transaction bodies, with static entry points for the Java implementations. */
object LearningQueries {

// Returns up to 5000 rows, highest useCount first, with ties broken by the most recent lastUsedAt.
@JvmStatic
suspend fun loadTopLearning(store: LearningStore): List<PinyinLearning> {
    val dao = store as LearningStoreImpl
    val index = 1
    val output = RoomSQLiteQuery.acquire("SELECT * FROM pinyin_learning ORDER BY useCount DESC, lastUsedAt DESC LIMIT ?", 1)
    // SQLite parameters are 1-based, so index 1 is the query's only placeholder.
    output.bindLong(index, 5000)
    val signal = CancellationSignal()
    @Suppress("UNCHECKED_CAST")
    return CoroutinesRoom.execute(dao.database, false, signal, LearningQueryCallable(dao, output, 0)) as List<PinyinLearning>
}

@JvmStatic
suspend fun updateRecentTerm(dao: LexiconDao, term: String, timestamp: Long) {
    val impl = dao as LexiconDaoImpl
    // Cutoff is one day before the given timestamp
    CoroutinesRoom.execute(impl.database, true, RecencyCutoffQuery(impl, timestamp - 86400000L, 0))
    CoroutinesRoom.execute(impl.database, true, TransactionRunnable(2, impl, term))
    // The new record holds 0L, the term and the caller's timestamp.
    CoroutinesRoom.execute(impl.database, true, TransactionRunnable(1, impl, RecencyRecord(0L, term, timestamp)))
    CoroutinesRoom.execute(impl.database, true, RecencyPruneQuery(impl, 1))
}

@JvmStatic
suspend fun incrementLearning(store: LearningStore, term: String, timestamp: Long) {
    // For example, "  ni " is stored as "ni", and an input that trims to nothing writes nothing.
    val trimmedTerm = term.trim()
    if (trimmedTerm.isBlank()) return
    val dao = store as LearningStoreImpl
    val query = RoomSQLiteQuery.acquire("SELECT * FROM pinyin_learning WHERE term = ? LIMIT 1", 1)
    query.bindString(1, trimmedTerm)
    val signal = CancellationSignal()
    val existing = CoroutinesRoom.execute(dao.database, false, signal, LearningQueryCallable(dao, query, 1)) as PinyinLearning?
    val updated = PinyinLearning(trimmedTerm, (existing?.useCount ?: 0) + 1, timestamp)
    CoroutinesRoom.execute(dao.database, true, TransactionRunnable(9, dao, updated))
    // Uses the same 5000 bound as the limit in loadTopLearning.
    CoroutinesRoom.execute(dao.database, true, TrimQuery(dao, 5000, 0))
}

@JvmStatic
suspend fun incrementPrediction(store: PredictionStore, context: String, target: String, timestamp: Long) {
    // Unlike incrementLearning, context and target are not trimmed before the check or the lookup.
    if (context.isBlank() || target.isBlank()) return
    val dao = store as LearningStoreImpl
    val query = RoomSQLiteQuery.acquire("SELECT * FROM prediction_learning WHERE context = ? AND target = ? LIMIT 1", 2)
    query.bindString(1, context)
    query.bindString(2, target)
    val signal = CancellationSignal()
    val existing = CoroutinesRoom.execute(dao.database, false, signal, PredictionQueryCallable(dao, query, 1)) as PredictionLearning?
    val updated = PredictionLearning(context, target, (existing?.useCount ?: 0) + 1, timestamp)
    CoroutinesRoom.execute(dao.database, true, TransactionRunnable(10, dao, updated))
    // The prediction table gets the larger bound of 10000.
    CoroutinesRoom.execute(dao.database, true, TrimQuery(dao, 10000, 1))
}

@JvmStatic
suspend fun recordUsage(store: TimeStore, start: Long, end: Long) {
    val dao = store as TimeStoreImpl
    CoroutinesRoom.execute(dao.database, true, TransactionRunnable(13, dao, TimeRecord()))
    // Negative bounds are clamped, so a start of -5 is sent as 0.
    val value = start.coerceAtLeast(0L)
    val endValue = end.coerceAtLeast(0L)
    CoroutinesRoom.execute(dao.database, true, TimeRangeQuery(dao, value, endValue))
}
}
