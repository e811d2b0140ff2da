/*
 * Builds and runs single-row INSERT statements for eight tables, with the SQL text and the field
 * binding both chosen by $$routerIndex. insert acquires the shared statement, fills it through
 * bind, executes it and then releases it. It opens no transaction itself, so callers such as
 * DaoCallable wrap it in one. The index must match the entity class passed to insert, since bind
 * casts the object for that route.
 */
package app.dictionary;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertAdapter extends SharedSQLiteStatement {
    /**
     * Shared by createQuery and bind: 0–6 each pick a table, and any other value targets
     * usage_stats.
     */
    public final int $$routerIndex;

    public InsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.$$routerIndex = i;
    }

    @Override
    public final String createQuery() {
        switch (this.$$routerIndex) {
            case 0:
                // nullif turns a bound id of 0 into NULL, which for an integer primary key lets
                // SQLite assign the id. A non-zero id is inserted as given, and OR ABORT fails the
                // insert if it clashes with a unique key.
                return "INSERT OR ABORT INTO `clipboard_history` (`id`,`content`,`createdAt`) VALUES (nullif(?, 0),?,?)";
            case 1:
                // OR REPLACE removes a row that clashes on a unique or primary key before
                // inserting, so the new values replace the old ones instead of being added to
                // them.
                return "INSERT OR REPLACE INTO `english_learning` (`term`,`useCount`,`lastUsedAt`) VALUES (?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `input_history` (`id`,`type`,`content`,`question`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `lexicon` (`term`,`hint`) VALUES (?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `pinyin_learning` (`term`,`useCount`,`lastUsedAt`) VALUES (?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `prediction_learning` (`context`,`target`,`useCount`,`lastUsedAt`) VALUES (?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `typing_dictionary` (`term`,`hint`,`createdAt`) VALUES (?,?,?)";
            default:
                // OR IGNORE leaves a clashing row untouched and inserts nothing, so this insert
                // cannot overwrite an existing usage_stats row.
                return "INSERT OR IGNORE INTO `usage_stats` (`id`,`dictationDurationMs`,`dictationUnits`) VALUES (?,?,?)";
        }
    }

    /**
     * Binds entity fields to 1-based placeholders in the same column order as this route's SQL.
     * Null String fields are bound explicitly as SQL NULL, and numeric fields go through bindLong.
     */
    public final void bind(SupportSQLiteStatement sQLiteStatement, Object obj) {
        switch (this.$$routerIndex) {
            case 0:
                ClipboardEntry clipboardEntry = (ClipboardEntry) obj;
                // An id of 0 here becomes NULL through the nullif in the route 0 SQL.
                sQLiteStatement.bindLong(1, clipboardEntry.id);
                String str = clipboardEntry.content;
                if (str == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, str);
                }
                sQLiteStatement.bindLong(3, clipboardEntry.createdAt);
                break;
            case 1:
                EnglishLearning englishLearning = (EnglishLearning) obj;
                String str2 = englishLearning.term;
                if (str2 == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, str2);
                }
                sQLiteStatement.bindLong(2, englishLearning.useCount);
                sQLiteStatement.bindLong(3, englishLearning.lastUsedAt);
                break;
            case 2:
                InputHistory inputHistory = (InputHistory) obj;
                // historyId fills the nullif(?, 0) placeholder, so 0 is stored as NULL, as in
                // route 0.
                sQLiteStatement.bindLong(1, inputHistory.historyId);
                String str3 = inputHistory.type;
                if (str3 == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, str3);
                }
                String str4 = inputHistory.content;
                if (str4 == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindString(3, str4);
                }
                String str5 = inputHistory.question;
                if (str5 == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindString(4, str5);
                }
                sQLiteStatement.bindLong(5, inputHistory.createdAt);
                break;
            case 3:
                // lexicon has only two columns, so nothing is bound past position 2.
                LexiconTerm lexiconTerm = (LexiconTerm) obj;
                String str6 = lexiconTerm.term;
                if (str6 == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, str6);
                }
                String str7 = lexiconTerm.hint;
                if (str7 == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, str7);
                }
                break;
            case 4:
                PinyinLearning pinyinLearning = (PinyinLearning) obj;
                String str8 = pinyinLearning.term;
                if (str8 == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, str8);
                }
                sQLiteStatement.bindLong(2, pinyinLearning.useCount);
                sQLiteStatement.bindLong(3, pinyinLearning.lastUsedAt);
                break;
            case 5:
                PredictionLearning predictionLearning = (PredictionLearning) obj;
                String str9 = predictionLearning.context;
                if (str9 == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, str9);
                }
                String str10 = predictionLearning.target;
                if (str10 == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, str10);
                }
                sQLiteStatement.bindLong(3, predictionLearning.useCount);
                sQLiteStatement.bindLong(4, predictionLearning.lastUsedAt);
                break;
            case 6:
                TypingDictionaryEntry typingDictionaryEntry = (TypingDictionaryEntry) obj;
                String str11 = typingDictionaryEntry.term;
                if (str11 == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, str11);
                }
                String str12 = typingDictionaryEntry.hint;
                if (str12 == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, str12);
                }
                sQLiteStatement.bindLong(3, typingDictionaryEntry.createdAt);
                break;
            default:
                // Default route: all three usage-stats values are bound as longs.
                UsageStats usageStats = (UsageStats) obj;
                sQLiteStatement.bindLong(1, usageStats.id);
                sQLiteStatement.bindLong(2, usageStats.dictationDurationMs);
                sQLiteStatement.bindLong(3, usageStats.dictationUnits);
                break;
        }
    }

    /**
     * Releases in finally, so the shared statement is handed back even if binding or the insert
     * throws. The row id returned by executeInsert is discarded.
     */
    public final void insert(Object obj) {
        SupportSQLiteStatement sQLiteStatementAcquire = acquire();
        try {
            bind(sQLiteStatementAcquire, obj);
            sQLiteStatementAcquire.executeInsert();
        } finally {
            release(sQLiteStatementAcquire);
        }
    }
}
