/*
 * Implements the pinyin learning DAO. Its single write runs inside a Room transaction, so the
 * steps the invoker performs commit together or not at all.
 */
package app.dictionary;

import androidx.room.RoomDatabaseKt;
import com.weike.ime.data.LexiconDatabase_Impl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * PinyinLearningDao over insert route 4 and delete routes 8 (all rows) and 9 (trim).
 */
public final class PinyinLearningDao_Impl extends PinyinLearningDao {
    public PinyinLearningDao_Impl(LexiconDatabase_Impl database) {
        super(database, new InsertAdapter(database, 4), new DeleteQuery(database, 8), new DeleteQuery(database, 9));
    }

    @Override
    public Object rememberPhrase(String term, long now, Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(database, new SwitchableInvoker(this, term, now, 1), $completion);
    }
}
