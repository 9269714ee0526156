package app.pdf

import app.convert.FileActions

suspend fun openPathListAction(activity: MainActivityBase, pathList: String) {
    // pathList is a single String, passed with false, unlike openPathAction.
    FileActions.restoreText(activity, pathList, false)
    FileActions.showSuccessAndOpen(activity)
}
