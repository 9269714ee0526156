package app.excel.flow

import com.velritec.excel2.ui.fragment.HomeFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun HomeFragment.homeObserveJob(scope: CoroutineScope) {
    // Suspends while sourceFlow emits, and each value goes through kind 0.
    jobViewModel.pagingData.collect(HomeFlowCollector(scope, 0, this))
}

/** HomeFragment's job: keep the recent-jobs list filled from the job view model. */
fun launchHomeObserveJob(host: HomeFragment): Job =
    host.viewLifecycleOwner.lifecycleScope.launch { host.homeObserveJob(this) }
