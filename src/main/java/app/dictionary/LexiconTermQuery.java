/*
 * Callable that runs a prepared Room query against the lexicon database and maps each row to a
 * LexiconTerm from the term and hint columns. It returns the terms as an ArrayList in cursor
 * order. kind decides how long the prepared query lives: kind 0 keeps it for repeated calls and
 * frees it in finalize, and any other kind frees it right after its single run. The cursor is
 * closed after every call, whether it succeeds or fails.
 */
package app.dictionary;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.core.DatabaseHolder;

import com.weike.ime.data.LexiconDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LexiconTermQuery implements Callable {
    public final DatabaseHolder database;
    public final RoomSQLiteQuery roomQuery;
    /**
     * 0 marks a reusable query; any other value marks a one-shot query, released after the first
     * call.
     */
    public final int kind;

    public LexiconTermQuery(DatabaseHolder databaseHolder, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.database = databaseHolder;
        this.roomQuery = roomSQLiteQuery;
    }

    /** Kind 0, the one a flow can re-run: the query is released only in finalize. */
    public LexiconTermQuery(DatabaseHolder databaseHolder, RoomSQLiteQuery roomSQLiteQuery) {
        this(databaseHolder, roomSQLiteQuery, 0);
    }

    @Override
    public void finalize() throws Throwable {
        // Non-zero kinds have already released their query in call, so only the default finalize
        // runs here.
        switch (this.kind) {
            case 0:
                // kind 0 keeps its query until the callable itself is collected
                this.roomQuery.release();
                break;
            default:
                super.finalize();
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // Runs Room's query with a null cancellation signal; the cursor it returns is
                // owned here and closed below.
                Cursor query = ((LexiconDatabase_Impl) this.database.roomDatabase).query(this.roomQuery, null);
                ArrayList arrayList;
                try {
                    // Columns are looked up by name, so their order in the SELECT does not matter.
                    // A missing column throws before any row is read.
                    int termIndex = CursorUtil.getColumnIndexOrThrow(query, "term");
                    int hintIndex = CursorUtil.getColumnIndexOrThrow(query, "hint");
                    // The list is sized from the row count. An empty result gives an empty list,
                    // not null.
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String term = query.isNull(termIndex) ? null : query.getString(termIndex);
                        String hint = query.isNull(hintIndex) ? null : query.getString(hintIndex);
                        arrayList.add(new LexiconTerm(term, hint));
                    }
                } finally {
                    query.close();
                }
                return arrayList;
            }
            default: {
                RoomDatabase roomDatabase = (LexiconDatabase_Impl) this.database.roomDatabase;
                RoomSQLiteQuery supportSQLiteQuery = this.roomQuery;
                Cursor query = roomDatabase.query(supportSQLiteQuery, null);
                ArrayList arrayList;
                try {
                    int termIndex = CursorUtil.getColumnIndexOrThrow(query, "term");
                    int hintIndex = CursorUtil.getColumnIndexOrThrow(query, "hint");
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String term = query.isNull(termIndex) ? null : query.getString(termIndex);
                        String hint = query.isNull(hintIndex) ? null : query.getString(hintIndex);
                        arrayList.add(new LexiconTerm(term, hint));
                    }
                } finally {
                    query.close();
                    // The query is released after the cursor is closed, so a one-shot instance
                    // must not be called a second time.
                    supportSQLiteQuery.release();
                }
                return arrayList;
            }
        }
    }
}
