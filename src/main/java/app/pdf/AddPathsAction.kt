package app.pdf

import app.convert.FileActions

suspend fun addPathsAction(activity: MainActivityBase, paths: List<String>) {
    FileActions.restoreExcel(activity, paths)
    // Runs only once restoreExcel has returned for the given paths.
    FileActions.showSuccessAndOpen(activity)
}
