/*
 * Under the loader's mutex, passes the given keys and values, plus a copied list of current
 * sessions, to applySessions.
 */
package app.ime.keyboard

import kotlinx.coroutines.sync.withLock

class SessionMapFlusher(
    private val owner: DictionaryLoader,
    private val keys: List<SessionKey>,
    private val values: List<SessionState>,
) {

    suspend fun flush(): Boolean {
        val lock = owner.mutex
        lock.withLock {
            // Snapshot the current sessions while holding the lock.
            val snapshot = owner.sessions.values.toList()
            owner.applySessions(keys, values, snapshot)
        }
        // Reached only if applySessions returns; an exception from it propagates instead of
        // producing false.
        return true
    }

}
