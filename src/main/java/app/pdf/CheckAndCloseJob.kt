package app.pdf

import common.ToastHolder

internal suspend fun checkAndCloseJob(host: MainActivityBase) {
    // Closes only when access is granted; otherwise nothing happens.
    if (ToastHolder.instance.requestAccess(host, true)) {
        ToastHolder.close(host)
    }
}
