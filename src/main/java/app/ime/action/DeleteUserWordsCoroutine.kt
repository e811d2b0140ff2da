package app.ime.action

import app.data.DictionaryDao
import app.dictionary.DaoCallable
import app.dictionary.TypingDictionaryEntry
import app.support.DatabaseCalls
import com.weike.ime.MainActivity
import com.weike.ime.data.LexiconDatabase_Impl

internal suspend fun deleteUserWords(activity: MainActivity, entry: TypingDictionaryEntry) {
    // Same shape as deleteCandidates but on typingDictionary; casts throw if the dao or database
    // type differs.
    val dao = activity.container.typingDictionary as DictionaryDao
    // the first argument selects which operation the shared callable runs
    DatabaseCalls.execute(dao.database as LexiconDatabase_Impl, DaoCallable(12, dao, entry.term))
}
