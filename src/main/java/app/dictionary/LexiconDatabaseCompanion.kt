package app.dictionary

import android.content.Context
import com.weike.ime.data.LexiconDatabase

/** What DatabaseDaos needs of LexiconDatabase's companion object. */
interface LexiconDatabaseCompanion {
    fun getInstance(context: Context): LexiconDatabase
}
