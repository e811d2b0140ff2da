/*
 * Runs a prepared Room query over prediction rows and maps each row to a PredictionLearning by the
 * columns context, target, useCount and lastUsedAt. Mode 0 returns an ArrayList of every row; any
 * other mode returns the first row only, or null when the cursor is empty. Both paths close the
 * cursor and release the query in finally, so each task runs its query once.
 */
package app.dictionary;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.weike.ime.data.LexiconDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PredictionQueryTask implements Callable {
    public final int mode;
    public final LexiconDao database;
    /**
     * call releases this query back to Room when done, so it must not be used again afterwards.
     */
    public final RoomSQLiteQuery query;

    public PredictionQueryTask(LexiconDao database, RoomSQLiteQuery query, int mode) {
        this.mode = mode;
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                // The DAO's database is cast to the Room implementation class; another database
                // type throws ClassCastException here.
                RoomDatabase roomDatabase = (LexiconDatabase_Impl) database.database;
                RoomSQLiteQuery database = this.query;
                Cursor query = roomDatabase.query(database, null);
                try {
                    // Column indexes are looked up by name once, before the row loop; a missing
                    // column makes this throw.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "context");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "target");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "useCount");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "lastUsedAt");
                    // Sized from getCount so the list need not grow; an empty result gives an
                    // empty list, not null.
                    ArrayList result = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String context = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String target = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        int useCount = query.getInt(columnIndexOrThrow3);
                        long lastUsedAt = query.getLong(columnIndexOrThrow4);
                        // PredictionLearning rejects a null context or target, so a row with NULL
                        // in either column makes this throw.
                        result.add(new PredictionLearning(context, target, useCount, lastUsedAt));
                    }
                    return result;
                } finally {
                    query.close();
                    database.release();
                }
            default:
                break;
        }
        RoomDatabase roomDatabase = (LexiconDatabase_Impl) database.database;
        RoomSQLiteQuery database = this.query;
        PredictionLearning result = null;
        Cursor query = roomDatabase.query(database, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "context");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "target");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "useCount");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "lastUsedAt");
            // Only the first row is read; extra rows are ignored and an empty cursor leaves result
            // null.
            if (query.moveToFirst()) {
                String context = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String target = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                int useCount = query.getInt(columnIndexOrThrow3);
                long lastUsedAt = query.getLong(columnIndexOrThrow4);
                result = new PredictionLearning(context, target, useCount, lastUsedAt);
            }
            return result;
        } finally {
            query.close();
            database.release();
        }
    }
}
