/*
 * Reads the editorhistory table through a hand-bound Room query into EditorDoc objects and
 * publishes them to searchResults on the main thread; launchLoadHistoryJob runs it on the IO
 * dispatcher because the read blocks.
 */
package app.excel.flow

import androidx.room.RoomSQLiteQuery
import android.database.Cursor
import androidx.lifecycle.lifecycleScope
import app.editor2.EditorDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Loads the editor history of the last 24 hours, newest first
suspend fun DocumentListFragment.loadHistoryJob() {
    val dao = database.editorDao()
    val now = System.currentTimeMillis()
    // The cutoff is computed in SQL: with now = 1,000,000,000, rows whose update_time is at least
    // 913,600,000 are returned.
    val query = RoomSQLiteQuery.acquire(
        "SELECT * FROM editorhistory WHERE update_time >= ? - 86400000 ORDER BY update_time DESC",
        1
    )
    query.bindLong(1, now)
    // Throws if called inside a suspending Room transaction, where this blocking query must not
    // run.
    dao.database.assertNotSuspendingTransaction()
    val cursor = dao.database.query(query, null)
    val docs: ArrayList<EditorDoc>
    try {
        // Each lookup throws when a column is missing, before any row is read; the finally block
        // still closes the cursor.
        val urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url")
        val docNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doc_name")
        val docTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doc_type")
        val savePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "save_path")
        val updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time")
        docs = ArrayList(cursor.count)
        while (cursor.moveToNext()) {
            // Nullable text columns become null rather than failing, while doc_type and
            // update_time are read as numbers.
            val url = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
            val docName = if (cursor.isNull(docNameIndex)) null else cursor.getString(docNameIndex)
            val docType = cursor.getInt(docTypeIndex)
            val savePath = if (cursor.isNull(savePathIndex)) null else cursor.getString(savePathIndex)
            val doc = EditorDoc(url, docType, docName, savePath)
            doc.updateTime = cursor.getLong(updateTimeIndex)
            docs.add(doc)
        }
    } finally {
        // Closing and releasing here returns the pooled query even when a lookup or read throws.
        cursor.close()
        query.release()
    }
    // LiveData.setValue must be called on the main thread, so the code switches away from IO here.
    withContext(Dispatchers.Main) { searchResults.setValue(docs) }
}

/** Room's column lookup (androidx.room.util.CursorUtil, as Java names it). */
private object CursorUtil {
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(c, name)
}

/** DocumentListFragment: read the last day's editor history off the main thread. */
fun launchLoadHistoryJob(host: DocumentListFragment): Job =
    host.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { host.loadHistoryJob() }
