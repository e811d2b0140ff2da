/*
 * Deletes through the DAO's deleteStatement with id as its first parameter, returning Unit. Mode 0
 * breaks out of the switch and then runs the same acquire, bind, transaction and release steps as
 * the default branch, so the outcome is the same for every mode.
 */
package app.dictionary;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.weike.ime.data.LexiconDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs deleteStatement with id bound to its first parameter inside one
 * transaction; owner must be a LexiconDao or the cast throws.
 */
public final class TrimLearningTask implements Callable {
    public final int mode;
    public final Object owner;
    /**
     * Widened to long when bound, so any int value is passed through unchanged.
     */
    public final int id;

    public TrimLearningTask(Object owner, int id, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                break;
            default:
                LexiconDao lexiconDao = (LexiconDao) owner;
                RoomDatabase roomDatabase = (LexiconDatabase_Impl) lexiconDao.database;
                DeleteQuery statementAdapter = lexiconDao.deleteStatement;
                // Acquired before the transaction and released in the outer finally, so the shared
                // statement goes back even if beginTransaction throws.
                SupportSQLiteStatement statement = statementAdapter.acquire();
                statement.bindLong(1, this.id);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    statementAdapter.release(statement);
                }
        }
        LexiconDao lexiconDao = (LexiconDao) owner;
        RoomDatabase roomDatabase = (LexiconDatabase_Impl) lexiconDao.database;
        DeleteQuery statementAdapter = lexiconDao.deleteStatement;
        SupportSQLiteStatement statement = statementAdapter.acquire();
        statement.bindLong(1, this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                // An exception skips setTransactionSuccessful, so endTransaction rolls back the
                // delete; the affected-row count is discarded.
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            statementAdapter.release(statement);
        }
    }
}
