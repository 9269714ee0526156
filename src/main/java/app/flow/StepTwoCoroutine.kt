package app.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Same as stepOne: only calls fetchData, with no step-specific work.
 */
suspend fun JobSearchViewModel.stepTwo() {
    fetchData()
}

/** Starts stepTwo in the view model's scope (ActionListener, job list changed). */
fun JobSearchViewModel.launchStepTwo() = viewModelScope.launch { stepTwo() }
