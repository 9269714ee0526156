package app.flow

/**
 * Identical to the other steps; all work happens in fetchData.
 */
suspend fun JobSearchViewModel.stepThree() {
    fetchData()
}
