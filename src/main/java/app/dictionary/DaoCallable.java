/*
 * Runs one of fifteen Room database operations, chosen by $$routerIndex, that read or write
 * clipboard, English-learning, input-history, lexicon, pinyin, prediction, typing-dictionary and
 * usage-stats rows. The source object supplies the database and its prepared insert or delete
 * statement. $argument carries the row to write, the string to bind, or the prepared query to run.
 * Writes wrap an InsertAdapter insert or a shared delete statement in a transaction and return
 * Unit. Reads map cursor columns into entity objects. Queries for routes 0, 6 and 14 stay open
 * across calls and are released only in finalize, while route 4 releases its query at the end of
 * its single run.
 */
package app.dictionary;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;
import com.weike.ime.data.LexiconDatabase_Impl;
import app.core.DatabaseHolder;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class DaoCallable implements Callable {
    /**
     * Route-specific payload: a RoomSQLiteQuery for reads, an entity for inserts, or a possibly
     * null String for the single delete placeholder. Its runtime type must match the route's cast,
     * or call throws ClassCastException.
     */
    public final Object $argument;
    /**
     * Selects the branch in both call and finalize. Any value outside 0–13 falls to the single-row
     * usage-stats read in call.
     */
    public final int $$routerIndex;
    /**
     * Owner of the database: a LexiconDaoImpl for routes 0–2, a LexiconDao for 5, 6, 9 and 10, and
     * a DatabaseHolder for every other route.
     */
    public final Object source;

    /**
     * Stores the three values without checks, so a mismatched source or argument only shows up
     * when call casts them.
     */
    public DaoCallable(int i, Object obj, Object obj2) {
        this.$$routerIndex = i;
        this.source = obj;
        this.$argument = obj2;
    }

    /**
     * Runs the selected operation on the calling thread. It returns a List for the list reads, one
     * row or null for the default read, and Unit.INSTANCE for every write.
     */
    @Override
    public final Object call() {
        switch (this.$$routerIndex) {
            case 0:
                // Runs the query with a null cancellation signal. The cursor must be closed on
                // every path, which the finally below does.
                Cursor cursorQuery = ((LexiconDaoImpl) this.source).__db.query((RoomSQLiteQuery) this.$argument, null);
                ArrayList arrayList;
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow fails at once if the projection lacks id, content or
                    // createdAt.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "content");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdAt");
                    // getCount pre-sizes the list, so an empty result gives an empty list, never
                    // null.
                    arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        long j = cursorQuery.getLong(columnIndexOrThrow);
                        // content is the only nullable column; id and createdAt are read as
                        // primitives.
                        String string = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        long j2 = cursorQuery.getLong(columnIndexOrThrow3);
                        arrayList.add(new ClipboardEntry(j, string, j2));
                    }
                } finally {
                    // Only the cursor is closed here, so the query stays usable and this route can
                    // run again until finalize releases it.
                    cursorQuery.close();
                }
                return arrayList;
            case 1:
                LexiconDaoImpl lexiconDaoImpl = (LexiconDaoImpl) this.source;
                RoomDatabase roomDatabase = lexiconDaoImpl.__db;
                // setTransactionSuccessful is reached only if insert does not throw.
                // endTransaction then commits on success and rolls back on failure.
                roomDatabase.beginTransaction();
                try {
                    lexiconDaoImpl.__insertAdapterOfClipboardEntry.insert((ClipboardEntry) this.$argument);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return Unit.INSTANCE;
            case 2:
                LexiconDaoImpl lexiconDaoImpl2 = (LexiconDaoImpl) this.source;
                RoomDatabase roomDatabase2 = lexiconDaoImpl2.__db;
                SharedSQLiteStatement deleteAdapter = lexiconDaoImpl2.deleteAdapter;
                // The statement is acquired and bound before the transaction starts. The outer
                // finally hands it back to the shared statement even if the delete or the commit
                // throws.
                SupportSQLiteStatement sQLiteStatementAcquire = deleteAdapter.acquire();
                String str = (String) this.$argument;
                // A null argument is bound as SQL NULL instead of being passed to bindString.
                if (str == null) {
                    sQLiteStatementAcquire.bindNull(1);
                } else {
                    sQLiteStatementAcquire.bindString(1, str);
                }
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        sQLiteStatementAcquire.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    deleteAdapter.release(sQLiteStatementAcquire);
                }
                return Unit.INSTANCE;
            case 3:
                DatabaseHolder textModelClient = (DatabaseHolder) this.source;
                // Uses the holder's database as LexiconDatabase_Impl and its insertAdapter as
                // InsertAdapter. That adapter's own $$routerIndex must match the entity type
                // inserted here, because bind casts to it.
                LexiconDatabase_Impl lexiconDatabase_Impl = (LexiconDatabase_Impl) textModelClient.database;
                lexiconDatabase_Impl.beginTransaction();
                try {
                    ((InsertAdapter) textModelClient.insertAdapter).insert((EnglishLearning) this.$argument);
                    lexiconDatabase_Impl.setTransactionSuccessful();
                } finally {
                    lexiconDatabase_Impl.endTransaction();
                }
                return Unit.INSTANCE;
            case 4:
                LexiconDatabase_Impl lexiconDatabase_Impl2 = (LexiconDatabase_Impl) ((DatabaseHolder) this.source).database;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.$argument;
                // Unlike routes 0, 6 and 14, this read releases its query in the finally below, so
                // the query must not be run through this object again.
                Cursor cursorQuery2 = lexiconDatabase_Impl2.query(roomSQLiteQuery, null);
                ArrayList arrayList2;
                try {
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "term");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "useCount");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "lastUsedAt");
                    arrayList2 = new ArrayList(cursorQuery2.getCount());
                    while (cursorQuery2.moveToNext()) {
                        String string2 = cursorQuery2.isNull(columnIndexOrThrow4) ? null : cursorQuery2.getString(columnIndexOrThrow4);
                        // useCount is read as an int and lastUsedAt as a long, as the
                        // EnglishLearning constructor takes them; term may be null.
                        int i = cursorQuery2.getInt(columnIndexOrThrow5);
                        long j3 = cursorQuery2.getLong(columnIndexOrThrow6);
                        arrayList2.add(new EnglishLearning(string2, i, j3));
                    }
                } finally {
                    cursorQuery2.close();
                    // Hands the query back to Room's shared pool after the cursor closes, even if
                    // mapping threw. finalize does not release again for route 4.
                    roomSQLiteQuery.release();
                }
                return arrayList2;
            case 5:
                LexiconDao lexiconDao = (LexiconDao) this.source;
                LexiconDatabase_Impl lexiconDatabase_Impl3 = (LexiconDatabase_Impl) lexiconDao.database;
                lexiconDatabase_Impl3.beginTransaction();
                // Same commit-or-rollback pattern as route 1, inserting an InputHistory through
                // the dao's adapter.
                try {
                    ((InsertAdapter) lexiconDao.insertAdapter).insert((InputHistory) this.$argument);
                    lexiconDatabase_Impl3.setTransactionSuccessful();
                } finally {
                    lexiconDatabase_Impl3.endTransaction();
                }
                return Unit.INSTANCE;
            case 6:
                // Maps five columns per row: type, content and question may be NULL, while id and
                // createdAt are read as primitives.
                Cursor cursorQuery3 = ((LexiconDatabase_Impl) ((LexiconDao) this.source).database).query((RoomSQLiteQuery) this.$argument, null);
                ArrayList arrayList3;
                try {
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "id");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "type");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "content");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "question");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "createdAt");
                    arrayList3 = new ArrayList(cursorQuery3.getCount());
                    while (cursorQuery3.moveToNext()) {
                        long j4 = cursorQuery3.getLong(columnIndexOrThrow7);
                        String string3 = cursorQuery3.isNull(columnIndexOrThrow8) ? null : cursorQuery3.getString(columnIndexOrThrow8);
                        String string4 = cursorQuery3.isNull(columnIndexOrThrow9) ? null : cursorQuery3.getString(columnIndexOrThrow9);
                        String string5 = cursorQuery3.isNull(columnIndexOrThrow10) ? null : cursorQuery3.getString(columnIndexOrThrow10);
                        long j5 = cursorQuery3.getLong(columnIndexOrThrow11);
                        arrayList3.add(new InputHistory(j4, string3, string4, string5, j5));
                    }
                } finally {
                    // As in route 0, only the cursor is closed here; the query is released in
                    // finalize.
                    cursorQuery3.close();
                }
                return arrayList3;
            case 7:
                DatabaseHolder databaseHolder = (DatabaseHolder) this.source;
                LexiconDatabase_Impl lexiconDatabase_Impl5 = (LexiconDatabase_Impl) databaseHolder.database;
                lexiconDatabase_Impl5.beginTransaction();
                try {
                    ((InsertAdapter) databaseHolder.insertAdapter).insert((LexiconTerm) this.$argument);
                    lexiconDatabase_Impl5.setTransactionSuccessful();
                } finally {
                    lexiconDatabase_Impl5.endTransaction();
                }
                return Unit.INSTANCE;
            case 8:
                DatabaseHolder databaseHolder2 = (DatabaseHolder) this.source;
                // Acquires from the holder's DeleteQuery, whose own $$routerIndex fixes the SQL
                // text. Binding, transaction and release follow route 2.
                SharedSQLiteStatement deleteQuery = (DeleteQuery) databaseHolder2.deleteQuery;
                RoomDatabase roomDatabase4 = (LexiconDatabase_Impl) databaseHolder2.database;
                SupportSQLiteStatement sQLiteStatementAcquire2 = deleteQuery.acquire();
                String str2 = (String) this.$argument;
                if (str2 == null) {
                    sQLiteStatementAcquire2.bindNull(1);
                } else {
                    sQLiteStatementAcquire2.bindString(1, str2);
                }
                try {
                    roomDatabase4.beginTransaction();
                    try {
                        sQLiteStatementAcquire2.executeUpdateDelete();
                        roomDatabase4.setTransactionSuccessful();
                    } finally {
                        roomDatabase4.endTransaction();
                    }
                } finally {
                    deleteQuery.release(sQLiteStatementAcquire2);
                }
                return Unit.INSTANCE;
            case 9:
                LexiconDao lexiconDao2 = (LexiconDao) this.source;
                LexiconDatabase_Impl lexiconDatabase_Impl6 = (LexiconDatabase_Impl) lexiconDao2.database;
                lexiconDatabase_Impl6.beginTransaction();
                try {
                    ((InsertAdapter) lexiconDao2.insertAdapter).insert((PinyinLearning) this.$argument);
                    lexiconDatabase_Impl6.setTransactionSuccessful();
                } finally {
                    lexiconDatabase_Impl6.endTransaction();
                }
                return Unit.INSTANCE;
            case 10:
                LexiconDao lexiconDao3 = (LexiconDao) this.source;
                LexiconDatabase_Impl lexiconDatabase_Impl7 = (LexiconDatabase_Impl) lexiconDao3.database;
                lexiconDatabase_Impl7.beginTransaction();
                try {
                    ((InsertAdapter) lexiconDao3.insertAdapter).insert((PredictionLearning) this.$argument);
                    lexiconDatabase_Impl7.setTransactionSuccessful();
                } finally {
                    lexiconDatabase_Impl7.endTransaction();
                }
                return Unit.INSTANCE;
            case 11:
                DatabaseHolder databaseHolder4 = (DatabaseHolder) this.source;
                LexiconDatabase_Impl lexiconDatabase_Impl8 = (LexiconDatabase_Impl) databaseHolder4.database;
                lexiconDatabase_Impl8.beginTransaction();
                try {
                    ((InsertAdapter) databaseHolder4.insertAdapter).insert((TypingDictionaryEntry) this.$argument);
                    lexiconDatabase_Impl8.setTransactionSuccessful();
                } finally {
                    lexiconDatabase_Impl8.endTransaction();
                }
                return Unit.INSTANCE;
            case 12:
                DatabaseHolder databaseHolder5 = (DatabaseHolder) this.source;
                // Same acquire, bind, transaction and release order as route 8, on this holder's
                // deleteQuery.
                SharedSQLiteStatement deleteQuery2 = (DeleteQuery) databaseHolder5.deleteQuery;
                RoomDatabase lexiconDatabase_Impl9 = (LexiconDatabase_Impl) databaseHolder5.database;
                SupportSQLiteStatement sQLiteStatementAcquire3 = deleteQuery2.acquire();
                String str3 = (String) this.$argument;
                if (str3 == null) {
                    sQLiteStatementAcquire3.bindNull(1);
                } else {
                    sQLiteStatementAcquire3.bindString(1, str3);
                }
                try {
                    lexiconDatabase_Impl9.beginTransaction();
                    try {
                        sQLiteStatementAcquire3.executeUpdateDelete();
                        lexiconDatabase_Impl9.setTransactionSuccessful();
                    } finally {
                        lexiconDatabase_Impl9.endTransaction();
                    }
                } finally {
                    deleteQuery2.release(sQLiteStatementAcquire3);
                }
                return Unit.INSTANCE;
            case 13:
                DatabaseHolder databaseHolder6 = (DatabaseHolder) this.source;
                LexiconDatabase_Impl lexiconDatabase_Impl10 = (LexiconDatabase_Impl) databaseHolder6.database;
                lexiconDatabase_Impl10.beginTransaction();
                try {
                    ((InsertAdapter) databaseHolder6.insertAdapter).insert((UsageStats) this.$argument);
                    lexiconDatabase_Impl10.setTransactionSuccessful();
                } finally {
                    lexiconDatabase_Impl10.endTransaction();
                }
                return Unit.INSTANCE;
            default:
                // Reached for 14 and any other index outside 0–13; it reads at most one UsageStats
                // row. finalize releases this query only when the index is 14.
                RoomDatabase lexiconDatabase_Impl11 = (LexiconDatabase_Impl) ((DatabaseHolder) this.source).database;
                RoomSQLiteQuery roomSQLiteQuery2 = (RoomSQLiteQuery) this.$argument;
                // Stays null when the query returns no rows, so callers get null instead of an
                // empty value.
                UsageStats usageStats = null;
                Cursor cursorQuery4 = lexiconDatabase_Impl11.query(roomSQLiteQuery2, null);
                try {
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery4, "id");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery4, "dictationDurationMs");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery4, "dictationUnits");
                    // moveToFirst reads only the first row. If the query returns two rows, only
                    // the first becomes the UsageStats.
                    if (cursorQuery4.moveToFirst()) {
                        int i2 = cursorQuery4.getInt(columnIndexOrThrow12);
                        long j6 = cursorQuery4.getLong(columnIndexOrThrow13);
                        long j7 = cursorQuery4.getLong(columnIndexOrThrow14);
                        usageStats = new UsageStats(i2, j6, j7);
                    }
                } finally {
                    // The query is not released here; for index 14 that is left to finalize.
                    cursorQuery4.close();
                }
                return usageStats;
        }
    }

    /**
     * Releases the held query when the object is garbage-collected, for the three read routes that
     * keep it open across calls. Every other route runs the default finalize, so release timing
     * follows the collector, not the end of call.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.$$routerIndex) {
            case 0:
                ((RoomSQLiteQuery) this.$argument).release();
                return;
            case 6:
                ((RoomSQLiteQuery) this.$argument).release();
                return;
            case 14:
                ((RoomSQLiteQuery) this.$argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
