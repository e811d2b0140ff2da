package com.weike.ime.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dictionary.ClipboardDao
import app.dictionary.EnglishLearningDao
import app.dictionary.InputHistoryDao
import app.dictionary.LexiconDatabaseCompanion
import app.dictionary.LexiconTermDao
import app.dictionary.PinyinLearningDao
import app.dictionary.PredictionLearningDao
import app.dictionary.TypingDictionaryDao
import app.dictionary.UsageStatsDao

/**
 * The app's local database (version 9): clipboard_history, english_learning, input_history,
 * lexicon, pinyin_learning, prediction_learning, typing_dictionary and usage_stats. The
 * migrations from earlier versions are lost, so an older file is recreated empty.
 */
abstract class LexiconDatabase : RoomDatabase() {
    abstract fun lexiconDao(): LexiconTermDao
    abstract fun englishLearningDao(): EnglishLearningDao
    abstract fun pinyinLearningDao(): PinyinLearningDao
    abstract fun predictionLearningDao(): PredictionLearningDao
    abstract fun typingDictionaryDao(): TypingDictionaryDao
    abstract fun usageStatsDao(): UsageStatsDao
    abstract fun inputHistoryDao(): InputHistoryDao
    abstract fun clipboardDao(): ClipboardDao

    companion object : LexiconDatabaseCompanion {
        const val VERSION = 9
        private const val NAME = "lexicon.db"

        @Volatile
        private var instance: LexiconDatabase? = null
        private var owner: Context? = null

        /** One database per application context, shared by the service and the settings screens. */
        override fun getInstance(context: Context): LexiconDatabase {
            val app = context.applicationContext ?: context
            instance?.takeIf { owner === app }?.let { return it }
            return synchronized(this) {
                instance?.takeIf { owner === app } ?: Room.databaseBuilder(app, LexiconDatabase::class.java, NAME)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { owner = app; instance = it }
            }
        }
    }
}
