/*
 * Feeds a changed value into DocumentListFragment.filterDocuments, taking the other input from the
 * fragment's current state.
 */
package app.excel.flow

import app.editor2.EditorDoc

class HistoryListHandler(
    private val owner: DocumentListFragment,
    private val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Kind 0 gets a document list and reads the keyword from historyVM; any other kind gets a
        // keyword and reads the list from searchResults.
        when (kind) {
            0 -> {
                val docs = value as List<EditorDoc>
                // The String cast throws if the keyword value is null.
                DocumentListFragment.filterDocuments(owner, docs, owner.historyVM.keyword.value as String)
            }
            else -> {
                val keyword = value as String
                DocumentListFragment.filterDocuments(
                    owner,
                    owner.searchResults.value as List<EditorDoc>?,
                    keyword
                )
            }
        }
    }
}
