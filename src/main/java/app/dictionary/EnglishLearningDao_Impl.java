/*
 * Implements the english_learning DAO by wrapping each call in a callable object and passing it,
 * with the caller's continuation, to the inherited write or read helper.
 */
package app.dictionary;

import androidx.room.RoomSQLiteQuery;
import com.weike.ime.data.LexiconDatabase_Impl;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * EnglishLearningDao over insert route 1 and DaoCallable routes 3 and 4.
 */
public final class EnglishLearningDao_Impl extends EnglishLearningDao {
    public EnglishLearningDao_Impl(LexiconDatabase_Impl database) {
        super(database, new InsertAdapter(database, 1));
    }

    @Override
    public Object insertRecord(EnglishLearning record, Continuation<? super Unit> $completion) {
        return write(new DaoCallable(3, this, record), $completion);
    }

    @Override
    public Object loadAll(Continuation<? super List<EnglishLearning>> $completion) {
        // The query text has no placeholders, hence the zero argument count.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM english_learning", 0);
        return read(new DaoCallable(4, this, _statement), $completion);
    }
}
