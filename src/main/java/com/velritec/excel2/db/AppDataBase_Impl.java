/*
 * Supplies the concrete Room database behind AppDataBase. createOpenHelper wires a version-1
 * RoomOpenHelper that creates or drops the single editorhistory table, and on each open hands the
 * database to Room's base class and starts the invalidation tracker. createInvalidationTracker
 * registers that table so observers hear of writes to it. clearAllTables empties the table in a
 * transaction, then checkpoints the write-ahead log and compacts the file.
 */
package com.velritec.excel2.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * What Room's annotation processor would generate for AppDataBase (found by Room.databaseBuilder
 * under this name): the schema of editorhistory, its creation and the invalidation tracker.
 */
public final class AppDataBase_Impl extends AppDataBase {
    /**
     * url is the primary key, so one url has at most one row; doc_type and update_time are
     * required integers, while doc_name and save_path may be null.
     */
    private static final String CREATE_EDITOR_HISTORY = "CREATE TABLE IF NOT EXISTS `editorhistory` (`url` TEXT NOT NULL, `doc_name` TEXT, `doc_type` INTEGER NOT NULL, `save_path` TEXT, `update_time` INTEGER NOT NULL, PRIMARY KEY(`url`))";
    private static final String IDENTITY_HASH = "a3c1f0e5d2b4a6c8e0f1a2b3c4d5e6f7";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_EDITOR_HISTORY);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `editorhistory`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room's base class runs its queries through mDatabase, so it is set before the
                // tracker starts working on the same open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "editorhistory");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `editorhistory`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // This runs after endTransaction so the log is folded back into the file before
            // VACUUM; VACUUM is skipped while an outer transaction is still open, because SQLite
            // refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
