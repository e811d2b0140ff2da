package app.ime.action

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dictionary.DaoCallable
import com.weike.ime.MainActivity
import com.weike.ime.data.LexiconDatabase_Impl
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes the usage stats row and hands each emission to the stats loader.
 */
suspend fun loadUsageStats(activity: MainActivity) {
    val holder = activity.container.usageStats
    // Zero bind arguments, because the row id 0 is fixed in the SQL.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM usage_stats WHERE id = 0", 0)
    // The first argument selects the query mapping of the shared DAO callable.
    val callable = DaoCallable(14, holder, query)
    val flow = CoroutinesRoom.createFlow(
        holder.database as LexiconDatabase_Impl,
        false,
        arrayOf("usage_stats"),
        callable
    )
    // collectLatest cancels an unfinished loader call when a newer row arrives; this suspends
    // while the flow stays active.
    flow.collectLatest(BlockStateLoader(activity, null) as suspend (Any?) -> Unit)
}
