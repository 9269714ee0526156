package app.flow

/**
 * Delegates entirely to fetchData and adds nothing of its own.
 */
suspend fun JobSearchViewModel.stepOne() {
    fetchData()
}
