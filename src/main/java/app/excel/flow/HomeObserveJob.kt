package app.excel.flow

import com.velritec.excel2.ui.fragment.HomeFragment
import kotlinx.coroutines.CoroutineScope

suspend fun HomeFragment.homeObserveJob(scope: CoroutineScope) {
    // Suspends while sourceFlow emits, and each value goes through kind 0.
    docVM.sourceFlow.collect(HomeFlowCollector(scope, 0, this))
}
