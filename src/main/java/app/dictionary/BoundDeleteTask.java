/*
 * Wraps a single delete-style SQL statement as a Callable that returns Unit. Every branch follows
 * the same order: acquire a shared Room statement, bind timestamp to its first parameter, open a
 * transaction, execute, mark the transaction successful, end it, and finally release the
 * statement. The owner object supplies both the statement and the database it runs against.
 */
package app.dictionary;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.weike.ime.data.LexiconDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one bound delete inside a transaction: mode 0 uses trimStatement, 1 clearAdapter,
 * and any other mode the LexiconDao's deleteStatement.
 */
public final class BoundDeleteTask implements Callable {
    /**
     * Selects the branch in call; any value other than 0 or 1 falls to the default branch.
     */
    public final int mode;
    public final Object owner;
    /**
     * Bound as a long to parameter 1 of whichever statement the mode picks.
     */
    public final long timestamp;

    /**
     * owner must match mode: LexiconDaoImpl for modes 0 and 1, a LexiconDao otherwise, or the cast in
     * call throws ClassCastException.
     */
    public BoundDeleteTask(Object obj, long j, int i) {
        this.mode = i;
        this.owner = obj;
        this.timestamp = j;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                LexiconDaoImpl owner = (LexiconDaoImpl) this.owner;
                SharedSQLiteStatement trimStatement = owner.trimStatement;
                RoomDatabase roomDatabase = owner.database;
                // Acquire and release must pair up, because Room hands out one reused compiled
                // statement; the outer finally releases it even when beginTransaction throws.
                SupportSQLiteStatement statement = trimStatement.acquire();
                statement.bindLong(1, this.timestamp);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // The affected-row count is dropped; if this throws,
                        // setTransactionSuccessful is skipped and endTransaction rolls the delete
                        // back.
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    trimStatement.release(statement);
                }
            case 1:
                LexiconDaoImpl owner2 = (LexiconDaoImpl) this.owner;
                SharedSQLiteStatement clearAdapter = owner2.clearAdapter;
                RoomDatabase roomDatabase2 = owner2.database;
                SupportSQLiteStatement statement2 = clearAdapter.acquire();
                statement2.bindLong(1, timestamp);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    clearAdapter.release(statement2);
                }
            default:
                LexiconDao lexiconDao = (LexiconDao) this.owner;
                DeleteQuery statementAdapter = lexiconDao.deleteStatement;
                // The database field is cast to the Room implementation class; a different
                // database type makes this cast throw ClassCastException.
                RoomDatabase roomDatabase3 = (LexiconDatabase_Impl) lexiconDao.database;
                SupportSQLiteStatement statement3 = statementAdapter.acquire();
                statement3.bindLong(1, timestamp);
                try {
                    roomDatabase3.beginTransaction();
                    try {
                        statement3.executeUpdateDelete();
                        roomDatabase3.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase3.endTransaction();
                    }
                } finally {
                    statementAdapter.release(statement3);
                }
        }
    }
}
