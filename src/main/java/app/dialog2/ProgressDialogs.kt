@file:JvmName("ProgressDialogs")

package app.dialog2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Kotlin entry of ProgressDialogHelper.completeProgress: fills the bar, then waits 200 ms. */
suspend fun completeProgress(): Unit =
    suspendCoroutineUninterceptedOrReturn { cont -> ProgressDialogHelper.completeProgress(cont) }
