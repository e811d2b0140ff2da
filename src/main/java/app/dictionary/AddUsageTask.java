package app.dictionary;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.core.DatabaseHolder;

import com.weike.ime.data.LexiconDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Adds the dictation time and units to the usage totals in one transaction.
 */
public final class AddUsageTask implements Callable {
    public final long end;
    public final DatabaseHolder holder;
    public final long start;

    public AddUsageTask(DatabaseHolder holder, long start, long end) {
        this.holder = holder;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object call() {
        DatabaseHolder databaseHolder = this.holder;
        LexiconDatabase_Impl database = (LexiconDatabase_Impl) databaseHolder.database;
        DeleteQuery deleteQuery = (DeleteQuery) databaseHolder.deleteStatement;
        SupportSQLiteStatement statement = deleteQuery.acquire();
        // Start (the dictation time) binds to parameter 1 and end (the units) to parameter 2, in
        // the order of the update's columns.
        statement.bindLong(1, this.start);
        statement.bindLong(2, this.end);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Reached only if the statement completes. Without this call, endTransaction does
                // not commit the delete.
                database.setTransactionSuccessful();
            } finally {
                // Closes the transaction even when the statement throws.
                database.endTransaction();
            }
        } finally {
            // The statement goes back to deleteQuery even if the transaction could not begin.
            deleteQuery.release(statement);
        }
        return Unit.INSTANCE;
    }
}
