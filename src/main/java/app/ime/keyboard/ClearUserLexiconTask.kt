/*
 * Runs TransactionRunner with selector 2 on container.predictionLearning through
 * DatabaseCalls.execute. The LexiconDao and LexiconDatabase_Impl casts throw if the objects have
 * other types.
 */
package app.ime.keyboard

import app.dictionary.DatabaseCalls
import app.dictionary.LexiconDao
import app.dictionary.TransactionRunner
import com.weike.ime.data.LexiconDatabase_Impl
import com.weike.ime.ime.WeikeInputMethodService

internal class ClearPredictionLearningTask(private val service: WeikeInputMethodService) {
    suspend operator fun invoke() {
        val dao = service.container.predictionLearning as LexiconDao
        DatabaseCalls.execute(dao.database as LexiconDatabase_Impl, TransactionRunner(2, dao))
    }
}
