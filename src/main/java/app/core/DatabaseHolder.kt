package app.core

import androidx.room.CoroutinesRoom
import androidx.room.util.createCancellationSignal
import app.dictionary.DeleteQuery
import app.dictionary.InsertAdapter
import com.weike.ime.data.LexiconDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Root of the DAO implementations of [com.weike.ime.data.LexiconDatabase]: the database and the
 * shared statements the routed callables run (null where a DAO has none). deleteQuery is the DAO's
 * main DELETE (by term, or of every row); deleteStatement its second statement (prune, trim, or
 * the usage UPDATE).
 */
abstract class DatabaseHolder(
    @JvmField val database: LexiconDatabase_Impl,
    @JvmField val insertAdapter: InsertAdapter?,
    @JvmField val deleteQuery: DeleteQuery?,
    @JvmField val deleteStatement: DeleteQuery?,
) {
    /** The same database, under the name LexiconTermQuery reads. */
    @JvmField
    val roomDatabase: LexiconDatabase_Impl = database

    /** Runs a routed write in a transaction on Room's transaction executor. */
    protected suspend fun <R> write(callable: Callable<R>): R = CoroutinesRoom.execute(database, true, callable)

    /** Runs a routed read once, cancellable; the callable releases its query. */
    protected suspend fun <R> read(callable: Callable<R>): R =
        CoroutinesRoom.execute(database, false, createCancellationSignal(), callable)

    /** Re-runs a routed read whenever [table] changes; the callable must keep its query (kind/route 0). */
    protected fun <R> observe(table: String, callable: Callable<R>): Flow<R> =
        CoroutinesRoom.createFlow(database, false, arrayOf(table), callable)
}
