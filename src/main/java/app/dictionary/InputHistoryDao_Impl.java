/*
 * Implements the input_history DAO. The constructor hands the holder one insert adapter and two
 * delete queries, and each suspend method wraps its work in a task object. That task runs through
 * the inherited write helper with the caller's continuation.
 */
package app.dictionary;

import com.weike.ime.data.LexiconDatabase_Impl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * InputHistoryDao over insert route 2 and delete routes 5 (all rows) and 6 (older than).
 */
public final class InputHistoryDao_Impl extends InputHistoryDao {
    public InputHistoryDao_Impl(LexiconDatabase_Impl database) {
        super(database, new InsertAdapter(database, 2), new DeleteQuery(database, 5), new DeleteQuery(database, 6));
    }

    @Override
    public Object insert(InputHistory entry, Continuation<? super Unit> $completion) {
        return write(new DaoCallable(5, this, entry), $completion);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> $completion) {
        return write(new TransactionRunner(0, this), $completion);
    }

    @Override
    public Object deleteOlderThan(long cutoff, Continuation<? super Unit> $completion) {
        // The cutoff is captured in the task when the call is made, so later changes to the
        // caller's variable have no effect.
        return write(new BoundDeleteTask(this, cutoff, 2), $completion);
    }
}
