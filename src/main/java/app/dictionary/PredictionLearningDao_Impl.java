/*
 * Implements the prediction learning DAO. recordLearning runs a deferred increment inside a Room
 * transaction. predictionLearningFor builds a SELECT whose IN list has one placeholder per
 * context, binds the contexts and then the limit, and hands the statement to a row-mapping task
 * run through the read helper.
 */
package app.dictionary;

import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import com.weike.ime.data.LexiconDatabase_Impl;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * PredictionLearningDao over insert route 5 and delete routes 10 (all rows) and 11 (trim).
 */
public final class PredictionLearningDao_Impl extends PredictionLearningDao {
    public PredictionLearningDao_Impl(LexiconDatabase_Impl database) {
        super(database, new InsertAdapter(database, 5), new DeleteQuery(database, 10), new DeleteQuery(database, 11));
    }

    @Override
    public Object recordLearning(String context, String target, long now, Continuation<? super Unit> $completion) {
        // withTransaction invokes RecordPredictionFunction with the continuation, so the increment
        // and anything it writes commit as one unit.
        return RoomDatabaseKt.withTransaction(database, new RecordPredictionFunction(this, context, target, now), $completion);
    }

    @Override
    public Object predictionLearningFor(List<String> contexts, int limit, Continuation<? super List<PredictionLearning>> $completion) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM prediction_learning WHERE context IN (");
        int _inputSize = contexts.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY useCount DESC, lastUsedAt DESC LIMIT ?");
        // There is one placeholder per context plus one for LIMIT. For contexts ["a", "b"] and
        // limit 5, the SQL reads IN (?,?) ... LIMIT ?, with "a" bound at 1, "b" at 2 and 5 at 3.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 1);
        int _argIndex = 1;
        for (String _item : contexts) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        _statement.bindLong(_argIndex, limit);
        // Mode 0 maps every row and releases the query.
        return read(new PredictionQueryTask(this, _statement, 0), $completion);
    }
}
