/*
 * Implements one FlowCollector whose behaviour is chosen by kind, with first and second holding
 * per-kind context that is cast on each emit. Kind 0 filters paged jobs and launches adapter
 * submission for the fragment in the given scope; kinds 1 and 2 forward each value to a downstream
 * collector, after a side action or wrapped with its index; any other kind treats the value as a
 * subscriber count.
 */
package app.excel.flow

import com.velritec.excel2.ui.fragment.HomeFragment
import androidx.paging.PagingData
import androidx.paging.filter
import com.priratra.globallibs.entity.JobItemEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch

class HomeFlowCollector(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Transforms the paged data with a running index and hands it to the fragment
            0 -> {
                // The counter starts at 0 for each emitted PagingData and is shared with
                // JobRetryPredicate during filtering.
                val index = Ref.IntRef()
                val flow = (value as PagingData<JobItemEntity>).filter(JobRetryPredicate(index)) as PagingData<Any>
                (first as CoroutineScope).launch {
                    HomeAdapterCoroutine(second as HomeFragment, flow)()
                }
            }
            // Runs the action on each value before passing it downstream
            1 -> {
                val collector = first as FlowCollector<Any?>
                val action = second as suspend (Any?) -> Unit
                action(value)
                collector.emit(value)
            }
            // Pairs each value with its position
            2 -> {
                val collector = first as FlowCollector<Any?>
                val index = second as Ref.IntRef
                // Post-increment, so the first value gets index 0; once the counter passes
                // Int.MAX_VALUE it turns negative and the next line throws.
                val num = index.element++
                if (num < 0) throw ArithmeticException("Index overflow has happened")
                collector.emit(IndexedValue(num, value))
            }
            else -> emitIfFirst((value as Number).toInt())
        }
    }

    // Emits START once, on the first positive subscriber count
    @Suppress("UNCHECKED_CAST")
    suspend fun emitIfFirst(value: Int) {
        if (value > 0) {
            val bool = first as Ref.BooleanRef
            // The shared flag makes later counts no-ops: counts 1, 2, 0, 1 emit START only once,
            // at the first 1.
            if (!bool.element) {
                bool.element = true
                val c = second as FlowCollector<Any?>
                c.emit(SharingCommand.START)
            }
        }
    }
}
