package app.pdf;

import com.velritec.excel2.db.AppDataBase;

import continuations.Continuation;
import core.CoroutineScope;
import dao.AppDao;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import runtime.CoroutineResultUtils;
import runtime.RuntimeUtils;
import sql.SqlDatabase;
import sql.SqlStatement;
import storage.SharedStatement;
import units.Unit;

/**
 * Binds the current time in milliseconds as parameter 1 of the DAO's shared update statement and
 * runs it inside one transaction. The activity's database must already be set, or the call throws.
 */
public final class DatabaseCoroutine extends SuspendLambda implements Function2 {
    public final MainActivityBase activity;

    public DatabaseCoroutine(MainActivityBase mainActivityBase, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivityBase;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DatabaseCoroutine(this.activity, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        DatabaseCoroutine databaseCoroutine = (DatabaseCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        databaseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result, before any database work starts.
        CoroutineResultUtils.throwOnFailure(obj);
        AppDataBase appDataBase = this.activity.database;
        if (appDataBase != null) {
            AppDao appDao = appDataBase.appDao();
            long currentTimeMillis = System.currentTimeMillis();
            ((AppDataBase) appDao.database).assertNotSuspendingTransaction();
            SqlStatement statement = ((SharedStatement) appDao.updateStatement).acquire();
            statement.bindLong(1, currentTimeMillis);
            // The statement comes from a shared holder. The outer finally releases it on every
            // path, so the next caller can acquire it again.
            try {
                AppDataBase database = (AppDataBase) appDao.database;
                // Must not run on the main thread, so this coroutine has to be dispatched
                // elsewhere.
                database.assertNotMainThread();
                database.assertNotMainThread();
                SqlDatabase writableDatabase = database.getOpenHelper().getWritableDatabase();
                // The invalidation tracker is synced before the write begins.
                database.invalidationTracker.syncTriggers(writableDatabase);
                // With write-ahead logging, a non-exclusive transaction lets readers continue
                // during the write.
                if (writableDatabase.isWriteAheadLoggingEnabled()) {
                    writableDatabase.beginTransactionNonExclusive();
                } else {
                    writableDatabase.beginTransaction();
                }
                // setTransactionSuccessful is reached only if the update returns normally. The
                // finally still ends the transaction, so a failed update is rolled back.
                try {
                    statement.executeUpdateDelete();
                    ((AppDataBase) appDao.database).getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                } finally {
                    ((AppDataBase) appDao.database).endTransaction();
                }
            } finally {
                ((SharedStatement) appDao.updateStatement).release(statement);
            }
            return Unit.INSTANCE;
        }
        RuntimeUtils.throwUninitialized("appDataBase");
        throw null;
    }
}
