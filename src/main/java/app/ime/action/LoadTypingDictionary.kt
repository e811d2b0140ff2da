/*
 * Streams typing_dictionary rows into ClipboardListLoader, and Room re-queries and emits again
 * whenever that table changes.
 */
package app.ime.action

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dictionary.TypingDictionaryCall
import com.weike.ime.MainActivity
import com.weike.ime.data.LexiconDatabase_Impl
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes the typing dictionary, newest first, and hands each emission to the list loader.
 */
suspend fun loadTypingDictionary(activity: MainActivity) {
    val holder = activity.container.typingDictionary
    // Newest createdAt comes first; rows with equal createdAt fall back to term order with ASCII
    // case ignored.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM typing_dictionary ORDER BY createdAt DESC, term COLLATE NOCASE", 0)
    val callable = TypingDictionaryCall(holder, query)
    val flow = CoroutinesRoom.createFlow(
        holder.database as LexiconDatabase_Impl,
        false,
        arrayOf("typing_dictionary"),
        callable
    )
    // Suspends until cancelled; a new emission cancels a loader call that is still running.
    flow.collectLatest(ClipboardListLoader(activity, null) as suspend (Any?) -> Unit)
}
