/*
 * Builds the Room statements for the editorhistory table, and the SQL depends on kind. Kind 0 is
 * an insert-or-replace of five columns. Any other kind deletes the rows whose update_time is more
 * than 86400000 below the single bound value. insertAll reuses one acquired statement for every
 * entity and hands it back to the Room statement pool when it finishes.
 */
package app.editor;

import com.velritec.excel2.db.AppDataBase;

import app.editor2.EditorDoc;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class EditorHistoryAdapter extends SharedSQLiteStatement {
    public final int kind;

    public EditorHistoryAdapter(AppDataBase appDataBase, int kind) {
        super(appDataBase);
        this.kind = kind;
        // super(appDataBase) has already run before this check, and the check is skipped for kind
        // 1.
        if (kind != 1) {
            Intrinsics.checkNotNullParameter(appDataBase, "database");
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `editorhistory` (`url`,`doc_name`,`doc_type`,`save_path`,`update_time`) VALUES (?,?,?,?,?)";
            default:
                // Every kind other than 0 lands here, so this statement has one placeholder: the
                // reference value the age is measured from.
                return "DELETE FROM editorhistory WHERE update_time < ? - 86400000";
        }
    }

    public final void insertAll(Object[] entities) {
        // The shared statement is acquired once for the whole array and released in finally, so it
        // returns even if a bind or insert throws partway through.
        SupportSQLiteStatement statement = acquire();
        try {
            int length = entities.length;
            for (int index = 0; index < length; index++) {
                // Each entry must be an EditorDoc, or the cast throws. Null strings are bound as
                // SQL NULL, and docType and updateTime are bound as longs. One executeInsert runs
                // per entity, so with OR REPLACE a conflicting row is replaced, not rejected.
                EditorDoc editorDoc = (EditorDoc) entities[index];
                String url = editorDoc.url;
                if (url == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, url);
                }
                String docName = editorDoc.docName;
                if (docName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, docName);
                }
                statement.bindLong(3, editorDoc.docType);
                String savePath = editorDoc.savePath;
                if (savePath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, savePath);
                }
                statement.bindLong(5, editorDoc.updateTime);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }
}
