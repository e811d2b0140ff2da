/*
 * Builds the SQLite side of LexiconDatabase on Room's open-helper machinery. The three parallel
 * arrays TABLES, CREATE and COLUMNS drive table creation, dropping, schema validation,
 * invalidation tracking and clearing, so every loop walks the same eight names by index.
 * createOpenHelper wraps a RoomOpenHelper delegate that Room calls on create, upgrade, open and
 * validation. onOpen stores the connection and starts the tracker built by
 * createInvalidationTracker. The DAOs are built once with the database and handed out by the
 * getters.
 */
package com.weike.ime.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.dictionary.ClipboardDao;
import app.dictionary.EnglishLearningDao;
import app.dictionary.EnglishLearningDao_Impl;
import app.dictionary.InputHistoryDao;
import app.dictionary.InputHistoryDao_Impl;
import app.dictionary.LexiconDaoImpl;
import app.dictionary.LexiconTermDao;
import app.dictionary.LexiconTermDao_Impl;
import app.dictionary.PinyinLearningDao;
import app.dictionary.PinyinLearningDao_Impl;
import app.dictionary.PredictionLearningDao;
import app.dictionary.PredictionLearningDao_Impl;
import app.dictionary.TypingDictionaryDao;
import app.dictionary.TypingDictionaryDao_Impl;
import app.dictionary.UsageStatsDao;
import app.dictionary.UsageStatsDao_Impl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Hand-written counterpart of Room's generated implementation: the schema, the open helper, the
 * invalidation tracker and the DAO getters.
 */
public final class LexiconDatabase_Impl extends LexiconDatabase {
    /**
     * CREATE and COLUMNS are read by position in this array, so adding a table means adding an
     * entry at the same index in all three; the invalidation tracker and clearAllTables use this
     * list too.
     */
    static final String[] TABLES = {
        "clipboard_history", "english_learning", "input_history", "lexicon",
        "pinyin_learning", "prediction_learning", "typing_dictionary", "usage_stats"
    };

    /** CREATE statements, in the order of TABLES. */
    static final String[] CREATE = {
        "CREATE TABLE IF NOT EXISTS `clipboard_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `english_learning` (`term` TEXT NOT NULL, `useCount` INTEGER NOT NULL, `lastUsedAt` INTEGER NOT NULL, PRIMARY KEY(`term`))",
        "CREATE TABLE IF NOT EXISTS `input_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `content` TEXT NOT NULL, `question` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `lexicon` (`term` TEXT NOT NULL, `hint` TEXT NOT NULL, PRIMARY KEY(`term`))",
        "CREATE TABLE IF NOT EXISTS `pinyin_learning` (`term` TEXT NOT NULL, `useCount` INTEGER NOT NULL, `lastUsedAt` INTEGER NOT NULL, PRIMARY KEY(`term`))",
        "CREATE TABLE IF NOT EXISTS `prediction_learning` (`context` TEXT NOT NULL, `target` TEXT NOT NULL, `useCount` INTEGER NOT NULL, `lastUsedAt` INTEGER NOT NULL, PRIMARY KEY(`context`, `target`))",
        "CREATE TABLE IF NOT EXISTS `typing_dictionary` (`term` TEXT NOT NULL, `hint` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`term`))",
        "CREATE TABLE IF NOT EXISTS `usage_stats` (`id` INTEGER NOT NULL, `dictationDurationMs` INTEGER NOT NULL, `dictationUnits` INTEGER NOT NULL, PRIMARY KEY(`id`))"
    };

    /** Column names, in the order of TABLES; checked when an existing file is opened. */
    static final List<List<String>> COLUMNS = Arrays.asList(
        Arrays.asList("id", "content", "createdAt"),
        Arrays.asList("term", "useCount", "lastUsedAt"),
        Arrays.asList("id", "type", "content", "question", "createdAt"),
        Arrays.asList("term", "hint"),
        Arrays.asList("term", "useCount", "lastUsedAt"),
        Arrays.asList("context", "target", "useCount", "lastUsedAt"),
        Arrays.asList("term", "hint", "createdAt"),
        Arrays.asList("id", "dictationDurationMs", "dictationUnits"));

    /**
     * Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
     * both the identity and the legacy hash, which it compares with the stored value when an
     * existing file is opened.
     */
    private static final String IDENTITY_HASH = "5f0c1d2e9a7b4c3d8e6f1a2b3c4d5e6f";

    // The DAOs only keep this database; their statements compile on first use.
    private final LexiconTermDao lexiconDao = new LexiconTermDao_Impl(this);
    private final EnglishLearningDao englishLearningDao = new EnglishLearningDao_Impl(this);
    private final PinyinLearningDao pinyinLearningDao = new PinyinLearningDao_Impl(this);
    private final PredictionLearningDao predictionLearningDao = new PredictionLearningDao_Impl(this);
    private final TypingDictionaryDao typingDictionaryDao = new TypingDictionaryDao_Impl(this);
    private final UsageStatsDao usageStatsDao = new UsageStatsDao_Impl(this);
    private final InputHistoryDao inputHistoryDao = new InputHistoryDao_Impl(this);
    private final ClipboardDao clipboardDao = new LexiconDaoImpl(this);

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate carries VERSION (9); when a file's stored version differs, the destructive
        // fallback set in the builder makes Room call dropAllTables and then createAllTables
        // instead of migrating.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets these statements run on a file where some of the tables
                // already exist without failing.
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
                // The master table and its identity row are created last, so later opens can check
                // this file against IDENTITY_HASH.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Drops each table from TABLES, then tells any registered callbacks; mCallbacks
                // stays null when none were added, hence the check.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // Only forwards to the callbacks; the tables themselves were already made by
                // createAllTables.
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The connection is stored before the tracker is initialised, so the tracker and
                // later DAO queries use this opened database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Room's usual pre-migration step, removing any FTS sync triggers before the
                // schema changes.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Only the set of column names is compared; types, nullability and keys are not
                // checked. Example: a lexicon table holding term, hint and note gives {term, hint,
                // note} against {term, hint}, so validation fails and the message names lexicon.
                for (int i = 0; i < TABLES.length; i++) {
                    TableInfo found = TableInfo.read(db, TABLES[i]);
                    if (!found.columns.keySet().equals(new HashSet<>(COLUMNS.get(i)))) {
                        return new RoomOpenHelper.ValidationResult(false, TABLES[i] + ". Expected columns " + COLUMNS.get(i) + ", found " + found.columns.keySet());
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The platform helper gets the context and file name from Room's configuration plus the
        // callback above; the configured factory decides which helper implementation is built.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so the tracker watches exactly the eight tables
        // and notifies observers when any of them is written.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Refuses the main thread, then deletes every row of every table in one transaction, so
        // either all tables end up empty or none changes.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so a failed delete rolls back and the transaction is always closed
            // before the cleanup below.
            super.endTransaction();
            // A full WAL checkpoint moves logged pages into the main file so the VACUUM below can
            // shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Each getter returns the single DAO instance built with this database, the same object on
     * every call.
     */
    @Override public LexiconTermDao lexiconDao() { return lexiconDao; }
    @Override public EnglishLearningDao englishLearningDao() { return englishLearningDao; }
    @Override public PinyinLearningDao pinyinLearningDao() { return pinyinLearningDao; }
    @Override public PredictionLearningDao predictionLearningDao() { return predictionLearningDao; }
    @Override public TypingDictionaryDao typingDictionaryDao() { return typingDictionaryDao; }
    @Override public UsageStatsDao usageStatsDao() { return usageStatsDao; }
    @Override public InputHistoryDao inputHistoryDao() { return inputHistoryDao; }
    @Override public ClipboardDao clipboardDao() { return clipboardDao; }
}
