/*
 * Data access object for the clipboard_history table on a lexicon database. The constructor builds
 * one insert adapter and five delete-query helpers, told apart only by the integer passed to each,
 * then exposes the same instances under a second set of field names. The history read binds its
 * query and hands it, with the table name, to observe; recording a clip runs inside a Room
 * transaction on __db, while deleting one entry and clearing go through the write helper with task
 * objects.
 */
package app.dictionary;

import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import com.weike.ime.data.LexiconDatabase_Impl;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class LexiconDaoImpl extends ClipboardDao {
    public final LexiconDatabase_Impl __db;
    public final InsertAdapter __insertAdapterOfLearningEntity;
    public final DeleteQuery __preparedStmtOfAge;
    public final DeleteQuery __preparedStmtOfClear;
    public final DeleteQuery __preparedStmtOfCount;
    public final DeleteQuery __preparedStmtOfDelete;
    public final DeleteQuery __preparedStmtOfTrim;
    // The same adapter and statements under the names the routed callables read.
    public final InsertAdapter __insertAdapterOfClipboardEntry;
    public final DeleteQuery deleteAdapter;
    public final DeleteQuery clearAdapter;
    public final DeleteQuery countStatement;
    public final DeleteQuery trimStatement;
    public final DeleteQuery lastInsertStatement;

    public LexiconDaoImpl(LexiconDatabase_Impl database) {
        super(database);
        this.__db = database;
        // The second argument is the only thing that differs between the helpers; the statements
        // use selectors 0 through 4.
        this.__insertAdapterOfLearningEntity = new InsertAdapter(database, 0);
        this.__preparedStmtOfDelete = new DeleteQuery(database, 0);
        this.__preparedStmtOfClear = new DeleteQuery(database, 1);
        this.__preparedStmtOfCount = new DeleteQuery(database, 2);
        this.__preparedStmtOfTrim = new DeleteQuery(database, 3);
        this.__preparedStmtOfAge = new DeleteQuery(database, 4);
        // The aliases refer to the same objects, not copies, so either name reaches the same
        // statement state.
        this.__insertAdapterOfClipboardEntry = this.__insertAdapterOfLearningEntity;
        this.deleteAdapter = this.__preparedStmtOfDelete;
        this.clearAdapter = this.__preparedStmtOfClear;
        this.countStatement = this.__preparedStmtOfCount;
        this.trimStatement = this.__preparedStmtOfTrim;
        this.lastInsertStatement = this.__preparedStmtOfAge;
    }

    @Override
    public Flow<List<ClipboardEntry>> streamClipboardHistory(int limit) {
        // Newest first; id DESC orders rows that share a createdAt, so the order is fixed. The
        // single placeholder is the row limit.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM clipboard_history ORDER BY createdAt DESC, id DESC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        // The callable gets selector 0, this DAO and the bound query; the table name tells observe
        // which table the query reads.
        return observe("clipboard_history", new DaoCallable(0, this, _statement));
    }

    @Override
    public Object recordClip(String text, long now, Continuation<? super Unit> $completion) {
        // text and now travel in the invoker, which withTransaction runs inside a transaction on
        // __db.
        return RoomDatabaseKt.withTransaction(__db, new SwitchableInvoker(this, text, now, 0), $completion);
    }

    @Override
    public Object deleteEntry(long id, Continuation<? super Unit> $completion) {
        // The task carries the entry id and selector 1.
        return write(new BoundDeleteTask(this, id, 1), $completion);
    }

    @Override
    public Object clear(Continuation<? super Unit> $completion) {
        return write(new ClearTablesTask(this, 0), $completion);
    }
}
