/*
 * After ocrExcel access passes, hands c_2.B a MainActivityCallback built with code 1.
 */
package app.pdf

import app.cache.DocFeatures
import app.convert.FileActions
import com.bumptech.glide.c_2

suspend fun showDialogAction(activity: MainActivityBase) {
    if (!FileActions.checkFeatureAccess(activity, DocFeatures.ocrExcel, false)) return
    c_2.B(activity, MainActivityCallback(activity, 1))
}
