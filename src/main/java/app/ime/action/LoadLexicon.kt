/*
 * Streams the lexicon table, sorted by term with ASCII case ignored, into FavoriteListLoader; Room
 * re-runs the query whenever the lexicon table changes.
 */
package app.ime.action

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dictionary.LexiconTermQuery
import com.weike.ime.MainActivity
import com.weike.ime.data.LexiconDatabase_Impl
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes the lexicon sorted by term and hands each emission to the list loader.
 */
suspend fun loadLexicon(activity: MainActivity) {
    val holder = activity.container.lexicon
    val query = RoomSQLiteQuery.acquire("SELECT * FROM lexicon ORDER BY term COLLATE NOCASE", 0)
    val callable = LexiconTermQuery(holder, query)
    val flow = CoroutinesRoom.createFlow(
        holder.database as LexiconDatabase_Impl,
        false,
        arrayOf("lexicon"),
        callable
    )
    // collectLatest drops an unfinished loader call once a newer result arrives, and this call
    // suspends until cancelled.
    flow.collectLatest(FavoriteListLoader(activity, null) as suspend (Any?) -> Unit)
}
