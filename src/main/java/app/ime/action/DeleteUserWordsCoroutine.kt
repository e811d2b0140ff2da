/*
 * Deletes a typing dictionary term through the same DatabaseCalls path that deleteCandidates uses,
 * with a different operation code on the callable, launched on the activity's lifecycle scope.
 */
package app.ime.action

import app.data.DictionaryDao
import app.dictionary.DaoCallable
import app.dictionary.TypingDictionaryEntry
import app.dictionary.DatabaseCalls
import com.weike.ime.MainActivity
import com.weike.ime.data.LexiconDatabase_Impl
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun deleteUserWords(activity: MainActivity, entry: TypingDictionaryEntry) {
    // Both casts throw if the container's typing dictionary or its database is of another type.
    val dao = activity.container.typingDictionary as DictionaryDao
    // the first argument selects which operation the shared callable runs
    DatabaseCalls.execute(dao.database as LexiconDatabase_Impl, DaoCallable(12, dao, entry.term))
}

fun launchDeleteUserWords(activity: MainActivity, entry: TypingDictionaryEntry) = activity.lifecycleScope.launch { deleteUserWords(activity, entry) }
