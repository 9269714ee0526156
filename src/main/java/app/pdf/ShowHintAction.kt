/*
 * After ocrHand access passes, hands c_2.B a MainActivityCallback built with code 2.
 */
package app.pdf

import app.cache.DocFeatures
import app.convert.FileActions
import com.bumptech.glide.c_2

suspend fun showHintAction(activity: MainActivityBase) {
    if (!FileActions.checkFeatureAccess(activity, DocFeatures.ocrHand, false)) return
    c_2.B(activity, MainActivityCallback(activity, 2))
}
