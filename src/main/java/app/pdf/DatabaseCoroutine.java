/*
 * Writes the current time into the database through the editor DAO's shared update statement, run
 * as a coroutine body tied to one activity. create makes a fresh instance for each run, invoke
 * creates one and runs invokeSuspend on it, and invokeSuspend does the write inside a transaction
 * without ever suspending.
 */
package app.pdf;

import com.velritec.excel2.db.AppDataBase;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.editor.EditorDao;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

public final class DatabaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivityBase activity;

    public DatabaseCoroutine(MainActivityBase mainActivityBase, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivityBase;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is unused; only the activity carries over to the new instance.
        return new DatabaseCoroutine(this.activity, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is discarded, and the caller always gets Unit.
        DatabaseCoroutine databaseCoroutine = (DatabaseCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        databaseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppDataBase appDataBase = this.activity.database;
        // A database that has not been assigned yet makes the body throw
        // UninitializedPropertyAccessException instead of writing.
        if (appDataBase != null) {
            EditorDao appDao = appDataBase.editorDao();
            long currentTimeMillis = System.currentTimeMillis();
            ((AppDataBase) appDao.database).assertNotSuspendingTransaction();
            // The outer finally returns the shared statement to the DAO even when the write
            // throws, so later runs can reuse it.
            SupportSQLiteStatement statement = ((SharedSQLiteStatement) appDao.updateStatement).acquire();
            // Parameter 1 gets the epoch-millisecond time read just above.
            statement.bindLong(1, currentTimeMillis);
            try {
                AppDataBase database = (AppDataBase) appDao.database;
                database.assertNotMainThread();
                database.assertNotMainThread();
                // The invalidation tracker is synced before the write begins.
                // With write-ahead logging, a non-exclusive transaction lets readers continue
                // during the write.
                database.beginTransaction();
                try {
                    // Success is marked only after the update returns, so a throwing update is
                    // rolled back by endTransaction.
                    statement.executeUpdateDelete();
                    ((AppDataBase) appDao.database).getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                } finally {
                    ((AppDataBase) appDao.database).endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) appDao.updateStatement).release(statement);
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appDataBase");
        throw null;
    }
}
