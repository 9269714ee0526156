/*
 * When the share feature check passes (called with true as its flag), exports the job's text with
 * code 62001; otherwise it does nothing.
 */
package app.pdf

import app.cache.DocFeatures
import app.convert.FileActions
import com.priratra.globallibs.entity.JobItemEntity

/**
 * 用法检查任务
 */
internal suspend fun usageCheckTask(host: MainActivityBase, entity: JobItemEntity): Unit {
    if (FileActions.checkFeatureAccess(host, DocFeatures.share, true)) {
        FileActions.exportJobText(host, entity, 62001)
    }
}
