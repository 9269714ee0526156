package app.editor;

import com.velritec.excel2.db.AppDataBase;

/**
 * The DAO of the editorhistory table (Room's generated shape): the insert-or-replace adapter and the
 * shared prune statement, both from EditorHistoryAdapter.
 */
public final class EditorDao {
    public final AppDataBase database;
    public final EditorHistoryAdapter insertAdapter;
    public final EditorHistoryAdapter updateStatement;

    public EditorDao(AppDataBase database) {
        this.database = database;
        this.insertAdapter = new EditorHistoryAdapter(database, 0);
        this.updateStatement = new EditorHistoryAdapter(database, 1);
    }
}
