package app.pdf

import app.convert.FileActions

suspend fun openPathAction(activity: MainActivityBase, path: String) {
    // Passes true; openPathListAction makes the same call with false.
    FileActions.restoreText(activity, path, true)
    FileActions.showSuccessAndOpen(activity)
}
