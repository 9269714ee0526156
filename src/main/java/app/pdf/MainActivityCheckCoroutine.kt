package app.pdf

import app.common.ActivityActions
import app.dialog.DialogFactory
import com.velritec.excel2.ui.activity.MainActivity

/** Shows dialog 7 once the access check passes. */
internal suspend fun MainActivity.mainActivityCheck() {
    // Dialog 7 is created and shown only after this check passes.
    if (ActivityActions.checkFeatureAccess(this, true)) {
        DialogFactory.create(7).show(this)
    }
}
