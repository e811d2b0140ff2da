package app.dictionary;

import com.weike.ime.data.LexiconDatabase_Impl;

/**
 * All six members share the one database.
 */
public final class LexiconDaoImpl implements LexiconDao {
    public final LexiconDatabase_Impl __db;
    public final InsertAdapter __insertAdapterOfLearningEntity;
    public final DeleteQuery __preparedStmtOfAge;
    public final DeleteQuery __preparedStmtOfClear;
    public final DeleteQuery __preparedStmtOfCount;
    public final DeleteQuery __preparedStmtOfDelete;
    public final DeleteQuery __preparedStmtOfTrim;

    public LexiconDaoImpl(LexiconDatabase_Impl database) {
        this.__db = database;
        // Each DeleteQuery gets a distinct integer, 0 to 4. That integer is the only thing that
        // tells the five apart, so each field must keep its own value.
        this.__insertAdapterOfLearningEntity = new InsertAdapter(database, 0);
        this.__preparedStmtOfDelete = new DeleteQuery(database, 0);
        this.__preparedStmtOfClear = new DeleteQuery(database, 1);
        this.__preparedStmtOfCount = new DeleteQuery(database, 2);
        this.__preparedStmtOfTrim = new DeleteQuery(database, 3);
        this.__preparedStmtOfAge = new DeleteQuery(database, 4);
    }
}
