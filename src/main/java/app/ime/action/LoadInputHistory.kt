package app.ime.action

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dictionary.DaoCallable
import com.weike.ime.MainActivity
import com.weike.ime.data.LexiconDatabase_Impl
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes the latest 100 input history entries and hands each emission to the list loader.
 */
suspend fun loadInputHistory(activity: MainActivity) {
    val dao = activity.container.inputHistory
    // Newest first, and LIMIT 100 caps the list, so older history is never handed on.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM input_history ORDER BY createdAt DESC LIMIT 100", 0)
    // The first argument selects the query mapping of the shared DAO callable.
    val callable = DaoCallable(6, dao, query)
    val flow = CoroutinesRoom.createFlow(
        dao.database as LexiconDatabase_Impl,
        false,
        arrayOf("input_history"),
        callable
    )
    // Each input_history change re-runs the query; collectLatest drops a loader call still
    // running.
    flow.collectLatest(RecentListLoader(activity, null) as suspend (Any?) -> Unit)
}
