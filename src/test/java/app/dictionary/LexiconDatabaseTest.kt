/*
 * Tests the DAOs that DatabaseDaos builds on the app's Room database under Robolectric. They cover
 * clipboard history limits, pinyin and prediction learning counts, English learning, the lexicon,
 * the typing dictionary, input history and usage stats. Some steps call the routed DaoCallable and
 * TransactionRunner objects through DatabaseCalls.execute with fixed numbers, and their effect is
 * checked only by the assertions that follow. Timestamps are plain longs picked by each test, with
 * day as the number of milliseconds in a day.
 */
package app.dictionary

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The eight DAOs of the local database, reached through the container as the app builds it. */
@RunWith(RobolectricTestRunner::class)
class LexiconDatabaseTest {
    private val c = DatabaseDaos(RuntimeEnvironment.getApplication())
    private val day = 86_400_000L

    /** Runs [sql] once through one of the routed callables, as the settings screens' flows do. */
    private suspend fun <T> observe(dao: LexiconDao, table: String, sql: String, route: Int): T {
        // The query has no bind arguments, so acquire takes 0. createFlow runs the callable
        // outside a transaction and watches the named table, and first takes a single emission.
        val callable = DaoCallable(route, dao, RoomSQLiteQuery.acquire(sql, 0))
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(dao.database, false, arrayOf(table), callable).first() as T
    }

    @Test
    fun clipboardKeepsNewestTwentyOfTheLastDayWithoutDuplicates() = runBlocking {
        val t = 10 * day
        // This clip is two days before t, so it falls outside the last day.
        c.clipboard.recordClip("old", t - 2 * day)
        for (i in 1..24) c.clipboard.recordClip("c$i", t + i)
        // Recording c24 again moves it to the top with the new time instead of adding a second
        // row.
        c.clipboard.recordClip("c24", t + 30)
        val items = c.clipboard.streamClipboardHistory(50).first()
        // Of the 25 recorded clips, the old one is outside the day and only the newest 20 remain:
        // c24, then c23 down to c5. Clips c1 to c4 are dropped.
        assertEquals(listOf("c24") + (23 downTo 5).map { "c$it" }, items.map { it.content })
        assertEquals(t + 30, items[0].createdAt)

        c.clipboard.deleteEntry(items[1].id)
        // After c23 is deleted, c22 is second, and the argument caps how many rows come back.
        assertEquals(listOf("c24", "c22"), c.clipboard.streamClipboardHistory(2).first().map { it.content })
        c.clipboard.clear()
        assertEquals(0, c.clipboard.streamClipboardHistory(20).first().size)
    }

    @Test
    fun pinyinLearningCountsUsesAndKeepsTopFiveThousand() = runBlocking {
        // Terms are trimmed, so " ni " and "ni" become one row with count 2 and latest time 6. The
        // blank term is not stored.
        c.pinyinLearning.rememberPhrase(" ni ", 5)
        c.pinyinLearning.rememberPhrase("ni", 6)
        c.pinyinLearning.rememberPhrase("hao", 7)
        c.pinyinLearning.rememberPhrase("  ", 8)
        assertEquals(listOf(PinyinLearning("ni", 2, 6), PinyinLearning("hao", 1, 7)), LearningQueries.loadTopLearning(c.pinyinLearning))

        val dao = c.pinyinLearning
        withContext(Dispatchers.IO) {
            // The 5000 rows go in through the insert adapter inside one transaction on the IO
            // dispatcher, each with count 3.
            dao.database.runInTransaction(Runnable { for (i in 0 until 5000) dao.insertAdapter!!.insert(PinyinLearning("w$i", 3, i.toLong())) })
        }
        c.pinyinLearning.rememberPhrase("new", 9)
        val top = LearningQueries.loadTopLearning(dao)
        assertEquals(5000, top.size)
        // Afterwards "new", with count 1, ranks below all 5000 count-3 rows and falls out of the
        // top 5000.
        assertEquals(setOf("w"), top.map { it.term.take(1) }.toSet())

        // The assertion below shows that this routed transaction empties the table.
        DatabaseCalls.execute(dao.database, TransactionRunner(1, dao))
        assertEquals(0, LearningQueries.loadTopLearning(dao).size)
    }

    @Test
    fun predictionLearningCountsPairsAndFindsThemByContext() = runBlocking {
        val p = c.predictionLearning
        p.recordLearning("我", "们", 1)
        p.recordLearning("我", "们", 2)
        p.recordLearning("我", "的", 3)
        p.recordLearning("你\u001F好", "吗", 4)
        p.recordLearning(" ", "x", 5)
        // Repeated pairs add up their counts and keep the latest time, and the blank context is
        // not stored.
        assertEquals(listOf(PredictionLearning("我", "们", 2, 2), PredictionLearning("我", "的", 1, 3)), p.predictionLearningFor(listOf("我"), 96))
        assertEquals(listOf("们", "吗"), p.predictionLearningFor(listOf("我", "你\u001F好", "他"), 2).map { it.target })

        DatabaseCalls.execute(p.database, TransactionRunner(2, p))
        assertEquals(0, p.predictionLearningFor(listOf("我"), 96).size)
    }

    @Test
    fun englishLearningStoresAndLoads() = runBlocking {
        c.englishLearning.insertRecord(EnglishLearning("hello", 1, 10))
        c.englishLearning.insertRecord(EnglishLearning("hello", 2, 20))
        c.englishLearning.insertRecord(EnglishLearning("world", 1, 30))
        // The second hello record replaces the first, leaving one row per term.
        assertEquals(setOf(EnglishLearning("hello", 2, 20), EnglishLearning("world", 1, 30)), c.englishLearning.loadAll().toSet())
    }

    @Test
    fun lexiconUpsertsDeletesAndListsSorted() = runBlocking {
        c.lexicon.upsert(LexiconTerm("beta", "b"))
        c.lexicon.upsert(LexiconTerm("Alpha", "a"))
        c.lexicon.upsert(LexiconTerm("gamma", "g"))
        // Upserting Alpha again replaces its value instead of adding a row.
        c.lexicon.upsert(LexiconTerm("Alpha", "a2"))
        // Afterwards only Alpha and beta remain, so this routed call removed gamma.
        DatabaseCalls.execute(c.lexicon.database, DaoCallable(8, c.lexicon, "gamma"))
        val expected = listOf(LexiconTerm("Alpha", "a2"), LexiconTerm("beta", "b"))
        assertEquals(expected, c.lexicon.loadTerms())
        assertEquals(expected, c.lexicon.streamTerms().first())
    }

    @Test
    fun typingDictionaryInsertsDeletesAndListsNewestFirst() = runBlocking {
        val d = c.typingDictionary
        d.insert(TypingDictionaryEntry("早", "zao", 1))
        d.insert(TypingDictionaryEntry("晚", "wan", 3))
        d.insert(TypingDictionaryEntry("中", "zhong", 2))
        DatabaseCalls.execute(d.database, DaoCallable(12, d, "中"))
        val expected = listOf(TypingDictionaryEntry("晚", "wan", 3), TypingDictionaryEntry("早", "zao", 1))
        // The list runs newest first by the time field: 3, then 1.
        assertEquals(expected, d.loadTypingDictionary())
        assertEquals(expected, d.streamTypingDictionary().first())
    }

    @Test
    fun inputHistoryKeepsNewestHundredAndPrunesByAge() = runBlocking {
        val h = c.inputHistory
        // An id of 0 lets Room assign ids, which is why the newest row comes back with id 105.
        // createdAt is i thousand milliseconds.
        for (i in 1..105) h.insert(InputHistory(0, PracticeMode.POLISH.name, "out$i", "in$i", i * 1000L))
        val sql = "SELECT * FROM input_history ORDER BY createdAt DESC LIMIT 100"
        val latest = observe<List<InputHistory>>(h, "input_history", sql, 6)
        assertEquals(100, latest.size)
        assertEquals(InputHistory(105, "POLISH", "out105", "in105", 105_000), latest[0])

        // The row exactly at the cutoff survives, so createdAt values 101000 to 105000 remain.
        h.deleteOlderThan(101_000)
        assertEquals((105L downTo 101L).toList(), observe<List<InputHistory>>(h, "input_history", sql, 6).map { it.createdAt / 1000 })
        h.clearAll()
        assertEquals(0, observe<List<InputHistory>>(h, "input_history", sql, 6).size)
    }

    @Test
    fun usageStatsAddDurationAndUnits() = runBlocking {
        c.usageStats.record(1500, 3)
        c.usageStats.record(500, 2)
        // The negative values leave the totals at 1500 + 500 = 2000 ms and 3 + 2 = 5 units.
        c.usageStats.record(-10, -1)
        val stats = observe<UsageStats>(c.usageStats, "usage_stats", "SELECT * FROM usage_stats WHERE id = 0", 14)
        assertEquals(UsageStats(0, 2000, 5), stats)
    }
}
