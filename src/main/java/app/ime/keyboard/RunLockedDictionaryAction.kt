/*
 * Runs the given action while holding the loader's mutex and returns its result.
 */
package app.ime.keyboard

import kotlinx.coroutines.sync.withLock

class RunLockedDictionaryAction(private val loader: DictionaryLoader, private val action: () -> Any?) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) = scope.run { loader.mutex.withLock { action() } }
}
