package app.pdf

import com.priratra.globallibs.entity.JobItemEntity
import common.ToastHolder
import app.convert.FileActions
import app.dialog.LoadingDialog
import app.cache.DocFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun processJobItemJob(
    isCloud: Boolean,
    host: MainActivityBase,
    item: JobItemEntity
) {
    // Cloud items check importDocEdit, local ones check docEdit.
    val config = if (isCloud) DocFeatures.importDocEdit else DocFeatures.docEdit
    if (!FileActions.checkFeatureAccess(host, config, false)) return

    LoadingDialog.showIfNeeded(host)
    // URLs load on the IO dispatcher while the dialog stays up.
    val urls = withContext(Dispatchers.IO) { loadJobFileUrls(item) }
    LoadingDialog.dismissLater()
    // An empty URL array throws at urls[0].
    ToastHolder.openJob(host, item.id, item.title, urls[0])
}
