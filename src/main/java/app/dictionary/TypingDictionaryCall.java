/*
 * Reads typing-dictionary rows (term, hint, createdAt) from a prepared Room query and returns them
 * as a list of TypingDictionaryEntry. The index decides who releases the query. Route 0 leaves it
 * open, so call can run repeatedly, and frees it only in finalize. Any other index frees it right
 * after its single read. Both routes use the same column mapping.
 */
package app.dictionary;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.weike.ime.data.LexiconDatabase_Impl;
import app.core.DatabaseHolder;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;

public final class TypingDictionaryCall implements Callable {
    public final int $$routerIndex;
    public final DatabaseHolder this$0;
    /**
     * Prepared query owned by this object. Once released it must not run again, so a non-zero
     * index is good for one call only.
     */
    public final RoomSQLiteQuery $_statement;

    /**
     * Nothing is checked here; the holder's database is cast to LexiconDatabase_Impl only when
     * call runs.
     */
    public TypingDictionaryCall(DatabaseHolder databaseHolder, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.$$routerIndex = i;
        this.this$0 = databaseHolder;
        this.$_statement = roomSQLiteQuery;
    }

    /** Route 0, the one a flow can re-run: the query is released only in finalize. */
    public TypingDictionaryCall(DatabaseHolder databaseHolder, RoomSQLiteQuery roomSQLiteQuery) {
        this(databaseHolder, roomSQLiteQuery, 0);
    }

    @Override
    public final Object call() {
        switch (this.$$routerIndex) {
            case 0:
                // A null cancellation signal means the read cannot be cancelled part way.
                Cursor cursorQuery = ((LexiconDatabase_Impl) this.this$0.database).query(this.$_statement, null);
                ArrayList arrayList;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "term");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hint");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdAt");
                    // Pre-sized from the row count, so an empty result yields an empty list.
                    arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // term and hint may be NULL and become null fields; createdAt is read as a
                        // primitive long.
                        String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                        String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        long j = cursorQuery.getLong(columnIndexOrThrow3);
                        arrayList.add(new TypingDictionaryEntry(string, string2, j));
                    }
                } finally {
                    // Only the cursor is closed, leaving the query valid for the next call.
                    cursorQuery.close();
                }
                return arrayList;
            default:
                RoomDatabase lexiconDatabase_Impl2 = (LexiconDatabase_Impl) this.this$0.database;
                RoomSQLiteQuery roomSQLiteQuery2 = this.$_statement;
                Cursor cursorQuery2 = lexiconDatabase_Impl2.query(roomSQLiteQuery2, null);
                ArrayList arrayList2;
                try {
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "term");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "hint");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "createdAt");
                    arrayList2 = new ArrayList(cursorQuery2.getCount());
                    while (cursorQuery2.moveToNext()) {
                        String string3 = cursorQuery2.isNull(columnIndexOrThrow4) ? null : cursorQuery2.getString(columnIndexOrThrow4);
                        String string4 = cursorQuery2.isNull(columnIndexOrThrow5) ? null : cursorQuery2.getString(columnIndexOrThrow5);
                        long j2 = cursorQuery2.getLong(columnIndexOrThrow6);
                        arrayList2.add(new TypingDictionaryEntry(string3, string4, j2));
                    }
                } finally {
                    cursorQuery2.close();
                    // Released straight after the cursor closes, even if mapping threw, so this
                    // object must not be called again.
                    roomSQLiteQuery2.release();
                }
                return arrayList2;
        }
    }

    /**
     * For route 0, frees the query when the object is collected. Other routes already released it
     * in call and only run the default finalize.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.$$routerIndex) {
            case 0:
                this.$_statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
