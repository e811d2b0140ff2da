/*
 * Provides the typing dictionary DAO with three paths: insert goes through write, a one-shot load
 * through read, and a Flow through observe that watches the typing_dictionary table. The load and
 * the stream each acquire their own RoomSQLiteQuery from the same SELECT_ALL text, and only the
 * load passes route 1 to TypingDictionaryCall.
 */
package app.dictionary;

import androidx.room.RoomSQLiteQuery;
import com.weike.ime.data.LexiconDatabase_Impl;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * TypingDictionaryDao over insert route 6, delete route 12 and TypingDictionaryCall.
 */
public final class TypingDictionaryDao_Impl extends TypingDictionaryDao {
    /**
     * Newest rows come first; rows with equal createdAt are ordered by term with SQLite's NOCASE,
     * which folds only ASCII letters.
     */
    private static final String SELECT_ALL = "SELECT * FROM typing_dictionary ORDER BY createdAt DESC, term COLLATE NOCASE";

    public TypingDictionaryDao_Impl(LexiconDatabase_Impl database) {
        super(database, new InsertAdapter(database, 6), new DeleteQuery(database, 12));
    }

    @Override
    public Object insert(TypingDictionaryEntry entry, Continuation<? super Unit> $completion) {
        return write(new DaoCallable(11, this, entry), $completion);
    }

    @Override
    public Object loadTypingDictionary(Continuation<? super List<TypingDictionaryEntry>> $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        // Route 1 releases the query once read: this query runs only once.
        return read(new TypingDictionaryCall(this, _statement, 1), $completion);
    }

    @Override
    public Flow<List<TypingDictionaryEntry>> streamTypingDictionary() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        // Uses the two-argument TypingDictionaryCall, unlike the one-shot load, and names
        // typing_dictionary as the table observe watches.
        return observe("typing_dictionary", new TypingDictionaryCall(this, _statement));
    }
}
