package app.core

import app.dictionary.DeleteQuery
import app.dictionary.InsertAdapter
import com.weike.ime.data.LexiconDatabase_Impl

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
}
