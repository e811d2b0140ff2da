/*
 * Implements the lexicon term DAO with one write path and two read paths over the same SELECT.
 * loadTerms runs the SELECT once through the read helper, while streamTerms registers it with
 * observe on the lexicon table to get a Flow. Each read acquires its own RoomSQLiteQuery, so the
 * two paths never share a statement.
 */
package app.dictionary;

import androidx.room.RoomSQLiteQuery;
import com.weike.ime.data.LexiconDatabase_Impl;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * LexiconTermDao over insert route 3, delete route 7 and LexiconTermQuery.
 */
public final class LexiconTermDao_Impl extends LexiconTermDao {
    /**
     * SQLite's NOCASE folds only ASCII letters, so non-ASCII terms such as Chinese ones are
     * compared unchanged.
     */
    private static final String SELECT_ALL = "SELECT * FROM lexicon ORDER BY term COLLATE NOCASE";

    public LexiconTermDao_Impl(LexiconDatabase_Impl database) {
        super(database, new InsertAdapter(database, 3), new DeleteQuery(database, 7));
    }

    @Override
    public Object upsert(LexiconTerm term, Continuation<? super Unit> $completion) {
        return write(new DaoCallable(7, this, term), $completion);
    }

    @Override
    public Object loadTerms(Continuation<? super List<LexiconTerm>> $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        // Kind 1 releases the query once read: this query runs only once.
        return read(new LexiconTermQuery(this, _statement, 1), $completion);
    }

    @Override
    public Flow<List<LexiconTerm>> streamTerms() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        return observe("lexicon", new LexiconTermQuery(this, _statement));
    }
}
