/*
 * Increments a shared IntRef on each call and ignores the item. Calls one to ten return true, and
 * every later call returns false.
 */
package app.excel.flow

import com.priratra.globallibs.entity.JobItemEntity
import kotlin.jvm.internal.Ref

class JobRetryPredicate(
    private val counter: Ref.IntRef
) : suspend (JobItemEntity?) -> Boolean  {
    override suspend operator fun invoke(p1: JobItemEntity?): Boolean {
        counter.element++
                return counter.element < 11 // Accept at most 10 items
    }
}
