/*
 * Maps the rows of a pinyin_learning query to PinyinLearning objects, reading the term, useCount
 * and lastUsedAt columns by name. Both branches open a cursor on the DAO's database, look up the
 * three columns and build the result. In a finally block they then close the cursor and release
 * the query, even when a column lookup or read throws. Because the query is released at the end,
 * each call consumes it.
 */
package app.dictionary;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.weike.ime.data.LexiconDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Mode 0 returns every row as a list of PinyinLearning; any other mode returns only the first row,
 * or null when the query yields none.
 */
public final class PinyinLearningQueryTask implements Callable {
    /**
     * Any value other than 0 selects the single-row branch, for example 1 or -1.
     */
    public final int mode;
    public final LexiconDao database;
    public final RoomSQLiteQuery query;

    public PinyinLearningQueryTask(LexiconDao database, RoomSQLiteQuery query, int mode) {
        this.mode = mode;
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                RoomDatabase roomDatabase = (LexiconDatabase_Impl) database.database;
                RoomSQLiteQuery database = this.query;
                // The null argument is the CancellationSignal, so this query cannot be cancelled
                // from outside.
                Cursor query = roomDatabase.query(database, null);
                try {
                    // Each lookup throws IllegalArgumentException when the column is absent; the
                    // finally block still closes the cursor and releases the query.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "term");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "useCount");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "lastUsedAt");
                    // Presized to the row count; an empty cursor gives an empty list, never null.
                    ArrayList result = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // A NULL term is kept as null rather than turned into an empty string.
                        String term = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        int useCount = query.getInt(columnIndexOrThrow2);
                        long lastUsedAt = query.getLong(columnIndexOrThrow3);
                        result.add(new PinyinLearning(term, useCount, lastUsedAt));
                    }
                    return result;
                } finally {
                    query.close();
                    database.release();
                }
            // Falls through to the code after the switch, which is the single-row path.
            default:
                break;
        }
        // At this point database still names the DAO field; the local of the same name declared on
        // the next line holds the query.
        RoomDatabase roomDatabase = (LexiconDatabase_Impl) database.database;
        RoomSQLiteQuery database = this.query;
        PinyinLearning result = null;
        Cursor query = roomDatabase.query(database, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "term");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "useCount");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "lastUsedAt");
            // Rows after the first are never read in this branch.
            if (query.moveToFirst()) {
                String term = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                int useCount = query.getInt(columnIndexOrThrow2);
                long lastUsedAt = query.getLong(columnIndexOrThrow3);
                result = new PinyinLearning(term, useCount, lastUsedAt);
            }
            return result;
        } finally {
            query.close();
            database.release();
        }
    }
}
