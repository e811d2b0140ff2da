/*
 * Runs one of two fixed SQL statements from a LexiconDaoImpl as a Callable returning Unit, each
 * inside its own transaction. Mode 0 executes countStatement with nothing bound; any other mode
 * executes lastInsertStatement with the constant 20 bound to its first parameter. In both, the
 * statement is acquired before the transaction and released in an outer finally.
 */
package app.dictionary;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearTablesTask implements Callable {
    /**
     * Only 0 is matched explicitly; every other value takes the lastInsertStatement branch.
     */
    public final int mode;
    public final LexiconDaoImpl owner;

    public ClearTablesTask(LexiconDaoImpl owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                LexiconDaoImpl owner = this.owner;
                SharedSQLiteStatement countStatement = owner.countStatement;
                RoomDatabase roomDatabase = owner.database;
                SupportSQLiteStatement statement = countStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // Run through executeUpdateDelete for its side effect; the returned row
                        // count is discarded.
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    countStatement.release(statement);
                }
            default:
                LexiconDaoImpl owner2 = this.owner;
                RoomDatabase roomDatabase2 = owner2.database;
                SharedSQLiteStatement lastInsertStatement = owner2.lastInsertStatement;
                SupportSQLiteStatement statement2 = lastInsertStatement.acquire();
                statement2.bindLong(1, 20);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        // An exception here skips setTransactionSuccessful, so endTransaction
                        // rolls back and the release below still runs.
                        statement2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    lastInsertStatement.release(statement2);
                }
        }
    }
}
