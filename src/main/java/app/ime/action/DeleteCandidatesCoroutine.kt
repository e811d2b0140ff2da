/*
 * Deletes a lexicon term by running a DAO callable through DatabaseCalls against the lexicon
 * database, launched on the activity's lifecycle scope.
 */
package app.ime.action

import app.data.DictionaryDao
import app.dictionary.DaoCallable
import app.dictionary.LexiconTerm
import app.dictionary.DatabaseCalls
import com.weike.ime.MainActivity
import com.weike.ime.data.LexiconDatabase_Impl
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun deleteCandidates(activity: MainActivity, entry: LexiconTerm) {
    // Both casts throw if the container's lexicon or its database is of another type.
    val dao = activity.container.lexicon as DictionaryDao
    // the first argument selects which operation the shared callable runs
    DatabaseCalls.execute(dao.database as LexiconDatabase_Impl, DaoCallable(8, dao, entry.term))
}

fun launchDeleteCandidates(activity: MainActivity, entry: LexiconTerm) = activity.lifecycleScope.launch { deleteCandidates(activity, entry) }
