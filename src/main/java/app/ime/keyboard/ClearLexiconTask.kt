/*
 * Clears one learning table by running TransactionRunner with selector 1 on the Pinyin learning
 * DAO through DatabaseCalls.execute. The LexiconDatabase_Impl cast throws if the database has
 * another type.
 */
package app.ime.keyboard

import app.dictionary.DatabaseCalls
import app.dictionary.LexiconDao
import app.dictionary.TransactionRunner
import com.weike.ime.data.LexiconDatabase_Impl
import com.weike.ime.ime.WeikeInputMethodService

internal class ClearPinyinLearningRowsTask(private val service: WeikeInputMethodService) {
    suspend operator fun invoke() {
        val dao: LexiconDao = service.container.pinyinLearning
        // Selector 1 on the learning DAO; ClearPredictionLearningTask passes 2 on container.predictionLearning.
        DatabaseCalls.execute(dao.database as LexiconDatabase_Impl, TransactionRunner(1, dao))
    }
}
