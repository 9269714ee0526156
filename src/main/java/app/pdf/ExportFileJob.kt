/*
 * Runs the editor's export of the current document: it picks a feature from the activity's share,
 * share-PDF, share-image and print flags, checks that feature's runtime permissions and access,
 * uploads the file, and then shares, converts, prints or confirms the save. run drives the whole
 * flow; the private helpers each suspend on a callback-based API through suspendCoroutine and
 * resume once that API reports back. The activity's jobId is shared state: -1 makes run submit a
 * new file task and store its id, and any other value sends the upload through the backup pipeline
 * for that job instead. Permission checks always come before the upload, so a refused or invalid
 * request uploads nothing.
 */
package app.pdf

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.print.PrintManager
import android.text.TextUtils
import android.widget.Toast
import docparam.ExportConfig as DocFeature
import app.cache.DocFeatures
import app.config.PermissionConfig
import appcontext.AppContextHolder
import app.convert.FileActions
import app.convert.ResponseCallback
import app.convert.ResultCallback
import app.dialog2.ImageShareSelectDialog
import app.docs.DocumentHub
import app.download.Downloader
import event.EventBus
import app.filelist.PdfPrintAdapter
import appinfo.ApplicationEntry
import app.permission.PipActivityInfo as ActivityEntry
import app.permission.PermissionChecker
import app.permission.PermissionEntry
import app.permission.PermissionSdkVersions
import app.permission.PermissionUtils
import app.permission.NotificationServiceInfo as ServiceEntry
import sdkinfo.UsesSdkEntry
import toast.ToastUtil
import app.util.SuspendFileUtils as FileUtils
import app.util.ScanContinuation
import app.util.PermissionDialogHandler
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.velritec.excel2.ui.activity.EditActivity
import com.velritec.word.excel.R
import com.priratra.globallibs.business.FileUploadManager
import com.priratra.globallibs.business.JobQueryCallback
import com.priratra.globallibs.entity.JobItemEntity
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the editing activity together with the exported file's extension and local path; all three
 * are read throughout the export and never reassigned here.
 */
class ExportFileJob(
    private val activity: EditActivity,
    private val fileExt: String,
    private val filePath: String
) {
    /**
     * Must be called from a coroutine (launchExportFileJob uses the activity's lifecycleScope). It
     * returns early without uploading when the permission step or the feature access check fails.
     */
    suspend fun run() {
        // The flags are tested in a fixed order, so the first one set wins. For example, if both
        // isShare and isPrint are true, editorShare is chosen here, and the share branch below
        // runs rather than printing; with no flag set, the plain save feature is used.
        val feature = if (activity.isShare)
            DocFeatures.editorShare
        else if (activity.isSharePdf)
            DocFeatures.editorSharePDF
        else if (activity.isShareImage)
            DocFeatures.editorShareImage
        else if (activity.isPrint)
            DocFeatures.editPrint
        else
            DocFeatures.editorSave

        // Permissions are checked before access and before the upload, so a denied or invalid
        // request stops the export without any network work.
        if (!checkPermissionsIfNeeded(activity, feature)) return
        if (!FileActions.checkFeatureAccess(activity, feature, false)) return

        // The upload runs on the IO dispatcher so it does not block the caller's thread. The
        // returned URL feeds both the backup pipeline and the new-task submission below.
        val remoteUrl: String = withContext(Dispatchers.IO) { FileActions.uploadFile(filePath, fileExt) }

        // A jobId of -1 means no task has been created for this document yet. The first export
        // submits one and stores its id on the activity, so later exports of the same activity
        // take the backup branch instead.
        if (activity.jobId != -1) {
            uploadBackupPipeline(remoteUrl)
        } else {
            val fileName = activity.fileName
            val type = FileActions.getFileType(fileExt)
            activity.jobId = FileActions.submitFileTask(fileName, remoteUrl, type)
        }

        when {
            // Each branch below matches one of the flags used to pick the feature above, in the
            // same order, so the feature that was checked and the action that runs always agree.
            activity.isShare -> {
                FileActions.saveTextToFile(62003, activity, filePath, activity.fileName)
                EventBus.getInstance().post(620001)
            }
            // The PDF branch converts the file first and then hands the converted result to the
            // same save call the plain share branch uses, under the activity's file name.
            activity.isSharePdf -> {
                val pdf = FileActions.convertToPdf(filePath, fileExt)
                val name = activity.fileName
                FileActions.saveTextToFile(62003, activity, pdf, name)
                EventBus.getInstance().post(620001)
            }
            activity.isShareImage -> {
                shareAsImages()
            }
            // Printing needs a local file, so the converted PDF is first downloaded into the cache
            // and the returned path is passed to printPdfFile.
            activity.isPrint -> {
                val pdf = FileActions.convertToPdf(filePath, fileExt)
                val file = FileUtils.downloadToCache(pdf, null)
                printPdfFile(file)
            }
            else -> {
                // Any toast still showing is cancelled first so success messages from repeated
                // saves do not queue up; the new toast is then stored so the next one can cancel
                // it.
                ToastUtil.currentToast?.cancel()
                // A Toast has to be created on a thread with a Looper. When run is resumed off the
                // main thread, the toast is posted to the main looper instead of being shown
                // directly.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    val toast = Toast.makeText(AppContextHolder.context, R.string.lb_save_success, Toast.LENGTH_SHORT)
                    toast.show()
                    ToastUtil.currentToast = toast
                } else {
                    Handler(Looper.getMainLooper()).post {
                        val toast = Toast.makeText(AppContextHolder.context, R.string.lb_save_success, Toast.LENGTH_SHORT)
                        toast.show()
                        ToastUtil.currentToast = toast
                    }
                }
                EventBus.getInstance().post(620001)
            }
        }
    }

    /**
     * Returns true at once when the feature declares no permissions. Otherwise it suspends until
     * the dialog handler's callback, or the invalid-activity path, resumes the continuation, and
     * returns that Boolean. In check mode, misconfigured requests throw instead of returning.
     */
    private suspend fun checkPermissionsIfNeeded(activity: EditActivity, feature: DocFeature): Boolean {
        if (feature.permissions.isNotEmpty()) {
            return suspendCoroutine<Boolean> { continuation ->
                val permissions = ArrayList<String>()
                // Copies the feature's permissions while dropping repeats, so a list such as [A,
                // B, A] becomes [A, B].
                for (permission in feature.permissions) {
                    if (PermissionUtils.contains(permission, permissions)) {
                        continue
                    }
                    permissions.add(permission)
                }
                val dialogHandler = PermissionDialogHandler()
                val callback = ResultCallback(continuation)
                // requestList is a separate copy because compatibility permissions are appended to
                // it later, while permissions keeps the deduplicated original request.
                val requestList = ArrayList(permissions)

                if (PermissionConfig.checkMode == null) {
                    // The check mode is worked out once from the app's debuggable flag and cached
                    // in PermissionConfig. Debuggable builds therefore throw on misuse, while
                    // release builds quietly fall back to false.
                    PermissionConfig.checkMode = (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                }
                val checkMode: Boolean = PermissionConfig.checkMode

                // Find the hosting activity behind the context
                var context: Context? = activity
                var hostActivity: Activity? = null
                while (context != null) {
                    if (context is Activity) {
                        hostActivity = context
                        break
                    }
                    if (context is ContextWrapper) {
                        context = context.baseContext
                    } else {
                        break
                    }
                }

                // Three cases make the activity unusable: no Activity in the wrapper chain, an
                // activity that is finishing, or one that is destroyed. Each throws in check mode
                // and otherwise yields false.
                val activityValid = if (hostActivity == null) {
                    if (checkMode) {
                        throw IllegalArgumentException("The instance of the context must be an activity object")
                    }
                    false
                } else if (hostActivity.isFinishing) {
                    if (checkMode) {
                        throw IllegalStateException("The activity has been finishing, please manually determine the status of the activity")
                    }
                    false
                } else if (!hostActivity.isDestroyed) {
                    true
                } else {
                    if (checkMode) {
                        throw IllegalStateException("The activity has been destroyed, please manually determine the status of the activity")
                    }
                    false
                }

                // Resuming with false makes run stop the export. The branch below is skipped in
                // that case, so the continuation is resumed only once.
                if (!activityValid) {
                    continuation.resume(false)
                }
                if (hostActivity != null && activityValid) {
                    val permissionsValid = if (requestList.isEmpty()) {
                        if (checkMode) {
                            throw IllegalArgumentException("The requested permission cannot be empty")
                        }
                        false
                    } else {
                        // On API 33 and lower in check mode, every static String field of
                        // PermissionChecker is read by reflection into a list of known names. Any
                        // requested permission not in that list is rejected. If the class has no
                        // fields, the check is skipped.
                        if (Build.VERSION.SDK_INT <= 33 && checkMode) {
                            val declared = ArrayList<String>()
                            val fields = PermissionChecker::class.java.declaredFields
                            if (fields.isNotEmpty()) {
                                for (field in fields) {
                                    if (String::class.java == field.type) {
                                        try {
                                            // field.get(null) reads a static value; a non-static
                                            // String field here would throw rather than return a
                                            // value.
                                            declared.add(field.get(null) as String)
                                        } catch (e: IllegalAccessException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                for (permission in requestList) {
                                    if (!PermissionUtils.contains(permission, declared)) {
                                        throw IllegalArgumentException("The $permission is not a dangerous permission or special permission, please do not request dynamically")
                                    }
                                }
                            }
                        }
                        true
                    }

                    if (permissionsValid) {
                        // Manifest checks only run in check mode
                        if (checkMode) {
                            // The parsed manifest may be null; each check below that reads its
                            // entries tests for that first, while the purely list-based checks run
                            // regardless.
                            val manifest = PermissionUtils.parseManifest(activity)
                            // When media location is requested, only storage and media permissions
                            // may accompany it, and a matching read permission is required. On
                            // targetSdk 33 or higher, that means READ_MEDIA_IMAGES,
                            // READ_MEDIA_VIDEO or MANAGE_EXTERNAL_STORAGE; on lower targets,
                            // READ_EXTERNAL_STORAGE or MANAGE_EXTERNAL_STORAGE.
                            if (PermissionUtils.contains("android.permission.ACCESS_MEDIA_LOCATION", requestList)) {
                                for (permission in requestList) {
                                    if (!PermissionUtils.equalsAny(permission, arrayOf(
                                            "android.permission.ACCESS_MEDIA_LOCATION",
                                            "android.permission.READ_MEDIA_IMAGES",
                                            "android.permission.READ_MEDIA_VIDEO",
                                            "android.permission.READ_EXTERNAL_STORAGE",
                                            "android.permission.WRITE_EXTERNAL_STORAGE",
                                            "android.permission.MANAGE_EXTERNAL_STORAGE"))) {
                                        throw IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location")
                                    }
                                }
                                if (activity.applicationInfo.targetSdkVersion >= 33) {
                                    if (!PermissionUtils.contains("android.permission.READ_MEDIA_IMAGES", requestList)
                                        && !PermissionUtils.contains("android.permission.READ_MEDIA_VIDEO", requestList)
                                        && !PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", requestList)) {
                                        throw IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights")
                                    }
                                } else if (!PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", requestList)
                                    && !PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", requestList)) {
                                    throw IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights")
                                }
                            }

                            // Storage rules apply whenever any storage or media permission is
                            // requested. For example, targetSdk 34 with READ_EXTERNAL_STORAGE
                            // throws here, and READ_MEDIA_IMAGES together with
                            // MANAGE_EXTERNAL_STORAGE throws in the media branch further down.
                            if (PermissionUtils.contains("android.permission.READ_MEDIA_IMAGES", requestList)
                                || PermissionUtils.contains("android.permission.READ_MEDIA_VIDEO", requestList)
                                || PermissionUtils.contains("android.permission.READ_MEDIA_AUDIO", requestList)
                                || PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", requestList)
                                || PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", requestList)
                                || PermissionUtils.contains("android.permission.WRITE_EXTERNAL_STORAGE", requestList)) {
                                if (activity.applicationInfo.targetSdkVersion >= 33
                                    && PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", requestList)) {
                                    throw IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO, rather than android.permission.READ_EXTERNAL_STORAGE")
                                }
                                // With no READ_MEDIA_* permission in the request, the legacy
                                // storage path is checked: the MANAGE and READ/WRITE mix is
                                // rejected, and the manifest's storage attributes are validated.
                                if (!PermissionUtils.contains("android.permission.READ_MEDIA_IMAGES", requestList)
                                    && !PermissionUtils.contains("android.permission.READ_MEDIA_VIDEO", requestList)
                                    && !PermissionUtils.contains("android.permission.READ_MEDIA_AUDIO", requestList)) {
                                    if (PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", requestList)
                                        && (PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", requestList)
                                            || PermissionUtils.contains("android.permission.WRITE_EXTERNAL_STORAGE", requestList))) {
                                        throw IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions")
                                    }
                                    if (!PermissionUtils.contains("android.permission.ACCESS_MEDIA_LOCATION", requestList) && manifest != null) {
                                        val applicationEntry = manifest.e as ApplicationEntry?
                                        if (applicationEntry != null) {
                                            // Scoped storage counts as adapted only when the
                                            // application meta-data has a ScopedStorage key set to
                                            // true. A missing key, missing meta-data or a package
                                            // lookup failure all give false.
                                            val scopedStorage: Boolean = try {
                                                val metaData = activity.packageManager
                                                    .getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA).metaData
                                                if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                                    metaData.getBoolean("ScopedStorage")
                                                } else {
                                                    false
                                                }
                                            } catch (e: PackageManager.NameNotFoundException) {
                                                e.printStackTrace()
                                                false
                                            }
                                            val targetSdkVersion = activity.applicationInfo.targetSdkVersion
                                            val legacyStorage = applicationEntry.requestLegacyExternalStorage
                                            // For example, targetSdk 29 without
                                            // requestLegacyExternalStorage and without
                                            // ScopedStorage meta-data throws here. The same holds
                                            // with MANAGE_EXTERNAL_STORAGE requested, even if
                                            // ScopedStorage is true.
                                            if (targetSdkVersion >= 29 && !legacyStorage
                                                && (PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", requestList) || !scopedStorage)) {
                                                throw IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version")
                                            }
                                            // For example, targetSdk 30 with READ_EXTERNAL_STORAGE
                                            // only and no ScopedStorage meta-data throws;
                                            // requesting MANAGE_EXTERNAL_STORAGE instead, or
                                            // declaring the meta-data, passes this check.
                                            if (targetSdkVersion >= 30
                                                && !PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", requestList) && !scopedStorage) {
                                                throw IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission")
                                            }
                                        }
                                    }
                                } else {
                                    if (PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", requestList)) {
                                        throw IllegalArgumentException("If you have applied for media permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions")
                                    }
                                    if (PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", requestList)) {
                                        throw IllegalArgumentException("Because the MANAGE_EXTERNAL_STORAGE permission range is very large, you can read media files with it, and there is no need to apply for additional media permissions.")
                                    }
                                }
                            }

                            // Background body sensors must come with BODY_SENSORS and cannot be
                            // mixed with background location or media location in the same
                            // request.
                            if (PermissionUtils.contains("android.permission.BODY_SENSORS_BACKGROUND", requestList)) {
                                if (PermissionUtils.contains("android.permission.BODY_SENSORS_BACKGROUND", requestList)
                                    && !PermissionUtils.contains("android.permission.BODY_SENSORS", requestList)) {
                                    throw IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS")
                                }
                                for (permission in requestList) {
                                    if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                        throw IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported")
                                    }
                                    if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_MEDIA_LOCATION")) {
                                        throw IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported")
                                    }
                                }
                            }

                            // Background location only accepts the three location permissions.
                            // Coarse without fine throws, so [ACCESS_BACKGROUND_LOCATION,
                            // ACCESS_COARSE_LOCATION] fails, while adding ACCESS_FINE_LOCATION
                            // passes.
                            if (PermissionUtils.contains("android.permission.ACCESS_BACKGROUND_LOCATION", requestList)) {
                                if (PermissionUtils.contains("android.permission.ACCESS_COARSE_LOCATION", requestList)
                                    && !PermissionUtils.contains("android.permission.ACCESS_FINE_LOCATION", requestList)) {
                                    throw IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION")
                                }
                                for (permission in requestList) {
                                    if (!PermissionUtils.equalsAny(permission, arrayOf(
                                            "android.permission.ACCESS_FINE_LOCATION",
                                            "android.permission.ACCESS_COARSE_LOCATION",
                                            "android.permission.ACCESS_BACKGROUND_LOCATION"))) {
                                        throw IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location")
                                    }
                                }
                            }

                            // Walks the manifest's activity entries until one supports
                            // picture-in-picture and throws if the end is reached. The hint strips
                            // the package from the host class name, so com.x.Main in package com.x
                            // becomes .Main.
                            if (PermissionUtils.contains("android.permission.PICTURE_IN_PICTURE", requestList) && manifest != null) {
                                val activities = manifest.f as List<*>
                                var index = 0
                                while (true) {
                                    if (index >= activities.size) {
                                        val name = hostActivity.javaClass.name.replace(hostActivity.packageName, "")
                                        throw IllegalArgumentException("No activity registered supportsPictureInPicture attribute, please register \n<activity android:name=\"$name\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml")
                                    }
                                    if ((activities[index] as ActivityEntry).supportsPictureInPicture) {
                                        break
                                    }
                                    index++
                                }
                            }

                            // Same linear search over the manifest's service entries, stopping at
                            // the first one whose permission attribute is the notification
                            // listener binding permission.
                            if (PermissionUtils.contains("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", requestList) && manifest != null) {
                                val services = manifest.g as List<*>
                                var index = 0
                                while (true) {
                                    if (index >= services.size) {
                                        throw IllegalArgumentException("No service registered permission attribute, please register <service android:permission=\"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE\" > in AndroidManifest.xml")
                                    }
                                    if (TextUtils.equals((services[index] as ServiceEntry).permission,
                                            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                                        break
                                    }
                                    index++
                                }
                            }

                            // Runs only when Bluetooth scan or nearby Wi-Fi is requested without
                            // fine location. Any matching uses-permission entry that lacks the
                            // neverForLocation flag throws; entries with the flag are skipped.
                            if ((PermissionUtils.contains("android.permission.BLUETOOTH_SCAN", requestList)
                                    || PermissionUtils.contains("android.permission.NEARBY_WIFI_DEVICES", requestList))
                                && !PermissionUtils.contains("android.permission.ACCESS_FINE_LOCATION", requestList) && manifest != null) {
                                @Suppress("UNCHECKED_CAST")
                                for (entry in manifest.d as List<PermissionEntry>) {
                                    val names = arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.NEARBY_WIFI_DEVICES")
                                    if (!PermissionUtils.equalsAny(entry.name, names)
                                        || (entry.usesPermissionFlags and PermissionEntry.NEVER_FOR_LOCATION) != 0) {
                                        continue
                                    }
                                    // The maxSdkVersion attribute appears in the hint only when
                                    // the entry sets one. For example, a value of 30 adds
                                    // android:maxSdkVersion="30", while Int.MAX_VALUE marks it as
                                    // unset and leaves it out.
                                    val maxSdkAttribute = if (entry.maxSdkVersion != Int.MAX_VALUE) {
                                        "android:maxSdkVersion=\"${entry.maxSdkVersion}\" "
                                    } else {
                                        ""
                                    }
                                    throw IllegalArgumentException("If your app doesn't use ${entry.name} to get physical location, please change the <uses-permission android:name=\"${entry.name}\" $maxSdkAttribute/> node in the manifest file to <uses-permission android:name=\"${entry.name}\" android:usesPermissionFlags=\"neverForLocation\" $maxSdkAttribute/> node, if your app need use ${entry.name} to get physical location, also need to add android.permission.ACCESS_FINE_LOCATION permissions")
                                }
                            }

                            // The user-selected visual media permission is accepted only next to
                            // READ_MEDIA_IMAGES or READ_MEDIA_VIDEO, or both.
                            if (PermissionUtils.contains("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", requestList)
                                && !PermissionUtils.contains("android.permission.READ_MEDIA_IMAGES", requestList)
                                && !PermissionUtils.contains("android.permission.READ_MEDIA_VIDEO", requestList)) {
                                throw IllegalArgumentException("You cannot request the android.permission.READ_MEDIA_VISUAL_USER_SELECTED permission alone. must add either android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO permission, or maybe both")
                            }

                            for (permission in requestList) {
                                // The target SDK each permission needs is 33 for the user-selected
                                // media permission, 23 for the three Bluetooth permissions, and
                                // PermissionSdkVersions.minSdkFor for the rest. For example,
                                // BLUETOOTH_SCAN with targetSdk 22 throws.
                                val requiredSdk = if (PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                                    33
                                } else if (PermissionUtils.equalsAny(permission, arrayOf(
                                        "android.permission.BLUETOOTH_SCAN",
                                        "android.permission.BLUETOOTH_CONNECT",
                                        "android.permission.BLUETOOTH_ADVERTISE"))) {
                                    23
                                } else {
                                    PermissionSdkVersions.minSdkFor(permission)
                                }
                                if (activity.applicationInfo.targetSdkVersion < requiredSdk) {
                                    throw IllegalStateException("Request " + permission
                                        + " permission, The targetSdkVersion SDK must be "
                                        + requiredSdk
                                        + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission")
                                }
                            }

                            // An empty uses-permission list throws outright. Otherwise each
                            // requested permission must be registered, along with the older
                            // permissions it depends on; the level passed is Int.MAX_VALUE for the
                            // permission itself and a fixed level such as 32 or 30 for those older
                            // ones.
                            if (manifest != null) {
                                val registered = manifest.d as List<*>
                                if (registered.isEmpty()) {
                                    throw IllegalStateException("No permissions are registered in the AndroidManifest.xml file")
                                }
                                // minSdkVersion is only available on ApplicationInfo from API 24;
                                // older systems read it from the manifest's uses-sdk entry and
                                // fall back to 14 when there is none.
                                val minSdkVersion = if (Build.VERSION.SDK_INT >= 24) {
                                    activity.applicationInfo.minSdkVersion
                                } else {
                                    val usesSdk = manifest.c as UsesSdkEntry?
                                    if (usesSdk != null) usesSdk.minSdkVersion else 14
                                }
                                for (permission in requestList) {
                                    // Permissions listed in UNDECLARED_PERMISSIONS are skipped
                                    // because they are not checked against the manifest's
                                    // uses-permission entries.
                                    if (PermissionUtils.contains(permission, PermissionSdkVersions.UNDECLARED_PERMISSIONS)) {
                                        continue
                                    }
                                    PermissionChecker.checkManifestPermission(registered, permission, Int.MAX_VALUE)
                                    if (PermissionUtils.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
                                        PermissionChecker.checkManifestPermission(registered, "android.permission.BODY_SENSORS", Int.MAX_VALUE)
                                    } else if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                        // From targetSdk 31, background location needs fine
                                        // location registered with level 30 and coarse location
                                        // unbounded; below 31, only fine location is checked.
                                        if (activity.applicationInfo.targetSdkVersion >= 31) {
                                            PermissionChecker.checkManifestPermission(registered, "android.permission.ACCESS_FINE_LOCATION", 30)
                                            PermissionChecker.checkManifestPermission(registered, "android.permission.ACCESS_COARSE_LOCATION", Int.MAX_VALUE)
                                        } else {
                                            PermissionChecker.checkManifestPermission(registered, "android.permission.ACCESS_FINE_LOCATION", Int.MAX_VALUE)
                                        }
                                    } else if (PermissionUtils.equalsPermission(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                                        PermissionChecker.checkManifestPermission(registered, "android.permission.QUERY_ALL_PACKAGES", Int.MAX_VALUE)
                                    } else {
                                        if (minSdkVersion >= PermissionSdkVersions.minSdkFor(permission)) {
                                            break
                                        }
                                        // Each newer permission also needs the older one it
                                        // replaces to be registered. For example,
                                        // READ_MEDIA_IMAGES requires READ_EXTERNAL_STORAGE at
                                        // level 32, and BLUETOOTH_SCAN requires BLUETOOTH_ADMIN
                                        // and fine location at level 30.
                                        if (PermissionUtils.equalsAny(permission, arrayOf(
                                                "android.permission.READ_MEDIA_IMAGES",
                                                "android.permission.READ_MEDIA_VIDEO",
                                                "android.permission.READ_MEDIA_AUDIO"))) {
                                            PermissionChecker.checkManifestPermission(registered, "android.permission.READ_EXTERNAL_STORAGE", 32)
                                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                                            PermissionChecker.checkManifestPermission(registered, "android.permission.ACCESS_FINE_LOCATION", 32)
                                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.BLUETOOTH_SCAN")) {
                                            PermissionChecker.checkManifestPermission(registered, "android.permission.BLUETOOTH_ADMIN", 30)
                                            PermissionChecker.checkManifestPermission(registered, "android.permission.ACCESS_FINE_LOCATION", 30)
                                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.BLUETOOTH_CONNECT")) {
                                            PermissionChecker.checkManifestPermission(registered, "android.permission.BLUETOOTH", 30)
                                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.BLUETOOTH_ADVERTISE")) {
                                            PermissionChecker.checkManifestPermission(registered, "android.permission.BLUETOOTH_ADMIN", 30)
                                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                            PermissionChecker.checkManifestPermission(registered, "android.permission.READ_EXTERNAL_STORAGE", 29)
                                            PermissionChecker.checkManifestPermission(registered, "android.permission.WRITE_EXTERNAL_STORAGE", 29)
                                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.READ_PHONE_NUMBERS")) {
                                            PermissionChecker.checkManifestPermission(registered, "android.permission.READ_PHONE_STATE", 25)
                                        }
                                    }
                                }
                            }
                        }

                        // Add the older permissions that stand in for the new ones on older systems
                        if (!PermissionChecker.isAndroid13()) {
                            // Before Android 13, POST_NOTIFICATIONS is paired with
                            // NOTIFICATION_SERVICE, nearby Wi-Fi with fine location, and any
                            // READ_MEDIA_* permission with READ_EXTERNAL_STORAGE. For example,
                            // [READ_MEDIA_IMAGES] becomes [READ_MEDIA_IMAGES,
                            // READ_EXTERNAL_STORAGE].
                            if (PermissionUtils.contains("android.permission.POST_NOTIFICATIONS", requestList)
                                && !PermissionUtils.contains("android.permission.NOTIFICATION_SERVICE", requestList)) {
                                requestList.add("android.permission.NOTIFICATION_SERVICE")
                            }
                            if (PermissionUtils.contains("android.permission.NEARBY_WIFI_DEVICES", requestList)
                                && !PermissionUtils.contains("android.permission.ACCESS_FINE_LOCATION", requestList)) {
                                requestList.add("android.permission.ACCESS_FINE_LOCATION")
                            }
                            if ((PermissionUtils.contains("android.permission.READ_MEDIA_IMAGES", requestList)
                                    || PermissionUtils.contains("android.permission.READ_MEDIA_VIDEO", requestList)
                                    || PermissionUtils.contains("android.permission.READ_MEDIA_AUDIO", requestList))
                                && !PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", requestList)) {
                                requestList.add("android.permission.READ_EXTERNAL_STORAGE")
                            }
                        }
                        // The same pairing is applied by system version: below 12, BLUETOOTH_SCAN
                        // adds fine location; below 11, MANAGE_EXTERNAL_STORAGE adds read and
                        // write storage; below 10, ACTIVITY_RECOGNITION adds BODY_SENSORS; and
                        // below 8, READ_PHONE_NUMBERS adds READ_PHONE_STATE. Each add happens only
                        // when the permission is not already in the list.
                        if (!PermissionChecker.isAndroid12()
                            && PermissionUtils.contains("android.permission.BLUETOOTH_SCAN", requestList)
                            && !PermissionUtils.contains("android.permission.ACCESS_FINE_LOCATION", requestList)) {
                            requestList.add("android.permission.ACCESS_FINE_LOCATION")
                        }
                        if (PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", requestList)
                            && !PermissionChecker.isAndroid11()) {
                            if (!PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", requestList)) {
                                requestList.add("android.permission.READ_EXTERNAL_STORAGE")
                            }
                            if (!PermissionUtils.contains("android.permission.WRITE_EXTERNAL_STORAGE", requestList)) {
                                requestList.add("android.permission.WRITE_EXTERNAL_STORAGE")
                            }
                        }
                        if (!PermissionChecker.isAndroid10()
                            && PermissionUtils.contains("android.permission.ACTIVITY_RECOGNITION", requestList)
                            && !PermissionUtils.contains("android.permission.BODY_SENSORS", requestList)) {
                            requestList.add("android.permission.BODY_SENSORS")
                        }
                        if (!PermissionChecker.isAndroid8()
                            && PermissionUtils.contains("android.permission.READ_PHONE_NUMBERS", requestList)
                            && !PermissionUtils.contains("android.permission.READ_PHONE_STATE", requestList)) {
                            requestList.add("android.permission.READ_PHONE_STATE")
                        }

                        // The list counts as granted only when it is non-empty and
                        // PermissionUtils.isGranted accepts it. Either path hands callback to the
                        // dialog handler, which resumes the suspended check.
                        val allGranted = requestList.isNotEmpty()
                            && PermissionUtils.isGranted(activity, requestList)
                        if (allGranted) {
                            dialogHandler.requestWithDialog(hostActivity, requestList, requestList, true, callback)
                            dialogHandler.openSettings(hostActivity, requestList)
                        } else {
                            // When some permission is still missing, the system request goes
                            // through the dialog handler, and the callback reports the outcome.
                            dialogHandler.requestPermissions(hostActivity, requestList, callback)
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Sends the new upload to the activity's existing job. It reads the first task's id, so a job
     * with an empty task list throws, and it suspends until ResponseCallback resumes; the resumed
     * value is not used.
     */
    private suspend fun uploadBackupPipeline(remoteUrl: String) {
        val job: JobItemEntity = FileActions.queryJob(activity.jobId)
        val jobId = activity.jobId
        val taskId = job.tasks[0].id

        // The file tag is looked up from the remote URL's extension rather than fileExt; a URL
        // without one makes the !! below throw.
        val remoteExt = FileUtils.getFileInfo2(remoteUrl).fileExt

        val args1 = hashMapOf<String, Any?>(
            "url" to remoteUrl,
            "priratra_fileTag" to FileActions.getFileType(remoteExt!!).fileTag
        )

        val args2 = hashMapOf<String, Any?>(
            "url" to remoteUrl
        )

        suspendCoroutine<Any?> { continuation ->
            val callback = ResponseCallback(15, continuation)
            val uploadManager = FileUploadManager.getInstance()

            // Both argument maps are collected before the callback is set and the pending upload
            // starts. JobQueryCallback receives the same maps together with the job and task ids,
            // so it can match the upload to the job.
            uploadManager.collectUris(args1)
            uploadManager.collectUris(args2)
            val pendingManager = FileUploadManager.getInstance()
            pendingManager.callback = JobQueryCallback(uploadManager, args1, args2, jobId, taskId, callback)
            pendingManager.uploadPending()
        }
    }

    /**
     * Asks the user for an output choice, converts the document to images, downloads each one into
     * the public Pictures directory, and then shows a confirmation.
     */
    private suspend fun shareAsImages() {
        val count = suspendCoroutine<Int> { cont ->
            val fm = activity.supportFragmentManager
            val tag = ImageShareSelectDialog::class.java.name
            val dialog = ImageShareSelectDialog()
            dialog.continuation = ResultCallback(cont)
            // The dialog is shown only when no fragment with this tag is already attached, which
            // keeps repeated exports from stacking two selection dialogs.
            if (fm.findFragmentByTag(tag) == null) {
                dialog.show(fm, tag)
            }
        }
        // The value chosen in the dialog is sent as outtype, next to the source extension and the
        // local path, in the doc2pic request.
        val args = hashMapOf<String, Any?>()
        args["type"] = fileExt
        args["url"] = filePath
        args["outtype"] = count

        val urls = suspendCoroutine<List<String>> { cont ->
            if (DocumentHub.instance == null) {
                DocumentHub.instance = DocumentHub()
            }
            DocumentHub.instance.submitBusinessRequest(ResponseCallback(13, cont), "doc2pic", args)
        }

        // Downloads run one after another: each download suspends until ScanContinuation resumes,
        // so the next URL starts only after the previous file is written.
        for (url in urls) {
            val fileName = activity.fileName
            // Each image path is asked from makeUniqueFilePath with the Pictures directory, the
            // document's file name and a jpg extension, so multiple pages share the same base
            // name.
            val path = app.filepicker.FileUtils.makeUniqueFilePath(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/",
                fileName,
                "jpg"
            )
            suspendCoroutine<Unit> { cont ->
                Downloader.download(url, File(path), ScanContinuation(cont, path, 1))
            }
        }
        FileActions.showConfirmDialog(activity, activity.getString(R.string.msg_save_to_album))
    }

    /**
     * Any exception from getting the print service or starting the print job is caught; it shows
     * the failed-to-read toast and prints the stack trace, so the export does not throw.
     */
    private fun printPdfFile(fileName: String) {
        try {
            val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val printJobName = "Print"
            // The job name is the fixed string Print, and PdfPrintAdapter supplies the document
            // content from the given file; the null argument means no custom print attributes are
            // set.
            printManager.print(printJobName,
                PdfPrintAdapter(
                    activity,
                    fileName
                ), null)
        } catch (e: Exception) {
            ToastUtil.currentToast?.cancel()
            // Same main-thread toast handling as the success message in run, with the previous
            // toast cancelled first.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                val toast = Toast.makeText(AppContextHolder.context, R.string.lb_failed_to_read, Toast.LENGTH_SHORT)
                toast.show()
                ToastUtil.currentToast = toast
            } else {
                Handler(Looper.getMainLooper()).post {
                    val toast = Toast.makeText(AppContextHolder.context, R.string.lb_failed_to_read, Toast.LENGTH_SHORT)
                    toast.show()
                    ToastUtil.currentToast = toast
                }
            }
            e.printStackTrace()
        }
    }
}

/** Starts the export of the editor's saved file on the activity's lifecycle scope (DocEditorView.save). */
fun launchExportFileJob(activity: EditActivity, fileExt: String, filePath: String): Job =
    activity.lifecycleScope.launch { ExportFileJob(activity, fileExt, filePath).run() }
