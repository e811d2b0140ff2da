package app.dictionary;

import androidx.room.RoomDatabaseKt;
import com.weike.ime.data.LexiconDatabase_Impl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * UsageStatsDao over insert route 7 (INSERT OR IGNORE of row 0) and the UPDATE of DeleteQuery's
 * default route.
 */
public final class UsageStatsDao_Impl extends UsageStatsDao {
    public UsageStatsDao_Impl(LexiconDatabase_Impl database) {
        super(database, new InsertAdapter(database, 7), new DeleteQuery(database, 13));
    }

    @Override
    public Object record(long durationMs, int units, Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(database, new SuspendInvoker(this, durationMs, units), $completion);
    }
}
