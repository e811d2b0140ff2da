/*
 * Stores a word with an input field's trimmed text in the lexicon or in the typing dictionary,
 * depending on the spinner.
 */
package app.ime.action

import android.widget.EditText
import android.widget.Spinner
import app.dictionary.LexiconTerm
import app.dictionary.TypingDictionaryEntry
import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun saveWordTask(spinner: Spinner, activity: MainActivity, word: String, input: EditText) {
    val c = activity.container
    // Position 0 upserts a lexicon term; any other position inserts a typing-dictionary entry
    // stamped with the current time.
    if (spinner.selectedItemPosition == 0) {
        c.lexicon.upsert(LexiconTerm(word, input.text.toString().trim()))
    } else {
        c.typingDictionary.insert(TypingDictionaryEntry(word, input.text.toString().trim(), System.currentTimeMillis()))
    }
}

fun launchSaveWordTask(spinner: Spinner, activity: MainActivity, word: String, input: EditText) =
    activity.lifecycleScope.launch { saveWordTask(spinner, activity, word, input) }
