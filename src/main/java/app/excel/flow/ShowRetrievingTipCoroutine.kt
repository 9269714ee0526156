package app.excel.flow

import app.convert.FileActions

internal suspend inline fun showRetrievingTip(fragment: HistoryFragment, message: String) {
    // Shows the message in a confirm dialog on the fragment's activity.
    FileActions.showConfirmDialog(fragment.requireActivity(), message)
}
