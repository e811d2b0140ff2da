/*
 * Callable that runs the LexiconDao's shared delete statement inside a Room transaction and
 * returns Unit. dao must hold a LexiconDao whose database is a LexiconDatabase_Impl, or the casts
 * throw ClassCastException. All three switch branches do the same steps, so kind does not change
 * the outcome.
 */
package app.dictionary;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.weike.ime.data.LexiconDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TransactionRunner implements Callable {
    /**
     * Selects a switch branch, but every branch runs the same delete.
     */
    public final int kind;
    /**
     * Held as Object and cast to LexiconDao when call runs.
     */
    public final Object dao;

    public TransactionRunner(int kind, Object dao) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                LexiconDao lexiconDao = (LexiconDao) this.dao;
                SharedSQLiteStatement sharedStatement = lexiconDao.deleteQuery;
                RoomDatabase roomDatabase = (LexiconDatabase_Impl) lexiconDao.database;
                // The statement is borrowed from the SharedSQLiteStatement and must be given back
                // through release. The outer finally does that even if beginTransaction or
                // endTransaction throws.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // If executeUpdateDelete throws, this line is skipped, and endTransaction then
                        // ends the transaction without committing.
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        // endTransaction runs on every path but commits only if
                        // setTransactionSuccessful was reached.
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                // The row count from executeUpdateDelete is discarded, so callers get only Unit.
                return Unit.INSTANCE;
            }
            case 1: {
                // Same steps as kind 0.
                LexiconDao lexiconDao = (LexiconDao) this.dao;
                SharedSQLiteStatement sharedStatement = lexiconDao.deleteQuery;
                RoomDatabase roomDatabase = (LexiconDatabase_Impl) lexiconDao.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Same steps as kind 0, used for any kind other than 0 or 1.
                LexiconDao lexiconDao = (LexiconDao) this.dao;
                SharedSQLiteStatement sharedStatement = lexiconDao.deleteQuery;
                RoomDatabase roomDatabase = (LexiconDatabase_Impl) lexiconDao.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
