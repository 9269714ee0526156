package app.pdf

import app.cache.DocFeatures
import app.convert.FileActions
import com.bumptech.glide.c_2

/** Runs the follow-up action once access to the feature is granted. */
internal suspend fun MainActivityBase.permissionDialogCheck() {
    // The follow-up action is started only when the OCR text check passes.
    if (FileActions.checkFeatureAccess(this, DocFeatures.ocrTxt, false)) {
        c_2.B(this, MainActivityCallback(this, 3))
    }
}
