package app.dictionary;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import com.weike.ime.data.LexiconDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Callable that runs one shared lexicon statement inside a Room transaction. Every kind, including
 * values other than 0 and 1, runs the same steps.
 */
public final class TransactionRunner implements Callable {
    public final int kind;
    public final Object dao;

    public TransactionRunner(int kind, Object dao) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                G.m_2 lexiconDao = (G.m_2) this.dao;
                SharedSQLiteStatement sharedStatement = (LexiconStatement) lexiconDao.c;
                RoomDatabase roomDatabase = (LexiconDatabase_Impl) lexiconDao.a;
                // The statement is acquired before the transaction begins and released only after
                // it ends, even when execution throws.
                X.e statement = sharedStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.J();
                        // If statement.J throws, this line is skipped, and endTransaction then
                        // ends the transaction without committing.
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                return k0.g_2.a;
            }
            case 1: {
                G.m_2 lexiconDao = (G.m_2) this.dao;
                SharedSQLiteStatement sharedStatement = (LexiconStatement) lexiconDao.c;
                RoomDatabase roomDatabase = (LexiconDatabase_Impl) lexiconDao.a;
                X.e statement = sharedStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.J();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                return k0.g_2.a;
            }
            default: {
                G.m_2 lexiconDao = (G.m_2) this.dao;
                SharedSQLiteStatement sharedStatement = (LexiconStatement) lexiconDao.c;
                RoomDatabase roomDatabase = (LexiconDatabase_Impl) lexiconDao.a;
                X.e statement = sharedStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.J();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                return k0.g_2.a;
            }
        }
    }
}
