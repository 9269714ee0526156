package app.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Delegates entirely to fetchData and adds nothing of its own.
 */
suspend fun JobSearchViewModel.stepOne() {
    fetchData()
}

/** Starts stepOne in the view model's scope (the Java constructor's launch). */
fun JobSearchViewModel.launchStepOne() = viewModelScope.launch { stepOne() }
