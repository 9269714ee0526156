package app.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Identical to the other steps; all work happens in fetchData.
 */
suspend fun JobSearchViewModel.stepThree() {
    fetchData()
}

/** Starts stepThree in the view model's scope (ActionListener, login changed). */
fun JobSearchViewModel.launchStepThree() = viewModelScope.launch { stepThree() }
