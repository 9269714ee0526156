/*
 * Refreshes HistoryFragment's record list from either a loaded list or a search text. Both paths
 * keep only records whose type equals the owner's filterType, replace the adapter's records and
 * then notify it. The search path reads the view model's current history items rather than the
 * passed value.
 */
package app.excel.flow

import android.view.View
import app.filelist.FileAdapter
import docparam.HistoryRecord
import kotlin.jvm.internal.Lambda

// mode 0: show the loaded records; any other mode: filter the records by the search text
class RecordListUpdater(private val owner: HistoryFragment, private val mode: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (this.mode) {
            0 -> {
                val source = value as List<HistoryRecord>
                val filtered = ArrayList<HistoryRecord>()
                for (item in source) {
                    if (item.type == this.owner.filterType) {
                        filtered.add(item)
                    }
                }
                // Clears the pull-to-refresh state once the loaded list arrives. After that,
                // secondary is shown only when no record of this type remains.
                this.owner.binding.quaternary.isRefreshing = false
                this.owner.adapter.records = filtered
                this.owner.adapter.notifyDataSetChanged()
                if (this.owner.adapter.itemCount == 0) {
                    this.owner.binding.secondary.visibility = View.VISIBLE
                } else {
                    this.owner.binding.secondary.visibility = View.GONE
                }
                return
            }

            else -> {
                val filterText = value as String
                // Null when the view model holds no list yet, which then ends as an empty list.
                val all = this.owner.historyVM.historyItems.value as List<HistoryRecord>?
                val result = if (all != null) {
                    val filtered = ArrayList<HistoryRecord>()
                    for (item in all) {
                        // contains is case-sensitive, so "Report" does not match the text
                        // "report", while an empty text matches every title of the filter type.
                        if (item.type == this.owner.filterType && item.title.contains(filterText)) {
                            filtered.add(item)
                        }
                    }
                    filtered
                } else {
                    null
                }
                val resultList = result ?: ArrayList()
                this.owner.adapter.records = resultList
                this.owner.adapter.notifyDataSetChanged()
                return
            }
        }
    }
}

/** FileAdapter's record list in recovery mode (kept in its helper field). */
private var FileAdapter.records: Any?
    get() = helper
    set(value) {
        helper = value
    }
