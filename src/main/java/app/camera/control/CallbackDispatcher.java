/*
 * Routes callbacks from several listener interfaces to code for various screens and objects: each
 * instance holds a case number and one target, and every callback method switches on that number,
 * casts the target to the type that case expects and acts on it. The same class thus serves as a
 * refresh listener, file-list receiver, gallery click handler, OkHttp listener factory, consent
 * callback, dialog callback and permission-result receiver. A case number only has meaning inside
 * the method it is dispatched through; the same number selects different targets in different
 * methods. Any number with no case of its own falls to that method's default branch.
 */
package app.camera.control;

import android.view.View;


import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.velritec.excel2.ui.activity.LauncherActivity;
import com.velritec.excel2.ui.fragment.PdfPhotoFragment;
import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;
import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.ui.activities.DeleteAccountActivity;
import com.priratra.globallibs.ui.activities.FeedbackActivity;
import com.priratra.globallibs.ui.fragment.ChinaLoginFragment;
import com.priratra.globallibs.ui.fragment.GlobalLoginFragment;
import com.priratra.globallibs.ui.view.AgreeUserAgreement;
import com.priratra.ocr.CaptureActivity;
import com.priratra.ocr.PicListActivity;
import com.priratra.ocr.gallery.GalleryAdapter;
import com.priratra.ocr.model.PicModel;

import app.attach.AttachAdapter;
import callbacks.ConsentCallback;
import callbacks.DialogCallback;
import app.settings.AppSettings;
import app.convert.ResultCallback;
import app.dialog.FilePickerDialog;
import app.dialog.LoadingDialog;
import app.dialog2.EmailLoginDialog;
import app.dialog2.GoogleLoginDialog;
import app.dialog2.VipDialog;
import event.EventBus;
import app.excel.flow.DocListFragment;
import app.excel.flow.PdfPhotoResultListener;
import app.excel.flow.TemplateListFragment;
import app.filepicker.FileListCallback;
import app.flow.VipStatusViewModel;
import config.AppConfig;
import app.request.PendingRequest;
import app.util.GlideImageEngine;
import kotlin.jvm.internal.Intrinsics;
import io.pipe.PermissionInterceptor;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;
import androidx.paging.PagingDataAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public final class CallbackDispatcher implements
        SwipeRefreshLayout.OnRefreshListener,
        FileListCallback,
        GalleryAdapter.OnItemClickLitener,
        EventListener.Factory,
        ConsentCallback,
        DialogCallback,
        PendingRequest {

    /**
     * Chooses the branch in each callback; set once, together with the target, by the constructor.
     */
    public final int caseIndex;
    /**
     * Object the chosen branch casts and acts on; its runtime type must match what that branch
     * casts to, or the cast throws ClassCastException.
     */
    public final Object target;

    public CallbackDispatcher(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onSuccess(Object value) {
        // Every index above 4 lands in the default branch.
        switch (caseIndex) {
            case 0: {
                LauncherActivity launcherActivity = (LauncherActivity) target;
                int requestCode = LauncherActivity.requestCode;
                Intrinsics.checkNotNullParameter(launcherActivity, "this$0");
                launcherActivity.enterApp();
                return;
            }
            case 1: {
                BaseDialogFragment dialog = (VipDialog) target;
                // A null value would throw NullPointerException on the unboxing below.
                Boolean it = (Boolean) value;
                int defaultIndex = VipDialog.defaultIndex;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                LoadingDialog.dismissLater();
                // The loading dialog is scheduled to close either way, but the VIP dialog is only
                // dismissed on a false result.
                if (!it.booleanValue()) {
                    dialog.dismissSafely();
                }
                return;
            }
            case 2: {
                // Here the target is a source string and the value a destination string, so source
                // "a" and destination "b" log "preload:a to b".
                String source = (String) target;
                String destination = (String) value;
                AppConfig.log("preload:" + source + " to " + destination);
                return;
            }
            case 3: {
                FilePickerDialog filePickerDialog = (FilePickerDialog) target;
                // Retries the permission request for whichever path entry the adapter helper
                // currently has selected.
                filePickerDialog.requestPermission(filePickerDialog.pathAdapterHelper.selectedIndex);
                return;
            }
            case 4: {
                ChinaLoginFragment chinaLoginFragment = (ChinaLoginFragment) target;
                ((AgreeUserAgreement) chinaLoginFragment.binding.c).setAgree(true);
                chinaLoginFragment.viewModel.agreed = true;
                return;
            }
            default: {
                GlobalLoginFragment globalLoginFragment = (GlobalLoginFragment) target;
                ((AgreeUserAgreement) globalLoginFragment.binding.c).setAgree(true);
                globalLoginFragment.viewModel.agreed = true;
                return;
            }
        }
    }

    @Override
    public void onFailure(Object value) {
        switch (caseIndex) {
            default: {
                // no-op
            }
        }
    }

    @Override
    public void onFilesSelected(List list) {
        switch (caseIndex) {
            case 24: {
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                int requestCode = FeedbackActivity.requestCode;
                feedbackActivity.getClass();
                // A null or empty list leaves the attachment list unchanged.
                if (!(list == null) && !list.isEmpty()) {
                    for (int index = 0; index < list.size(); index++) {
                        AttachAdapter attachAdapter = feedbackActivity.attachAdapter;
                        FileInfo fileInfo = (FileInfo) list.get(index);
                        ArrayList items = attachAdapter.items;
                        // Each file is appended and announced as a single insertion at the new
                        // last position; with 2 items already there and 3 files chosen, insertions
                        // are reported at positions 2, 3 and 4.
                        items.add(fileInfo);
                        attachAdapter.notifyItemInserted(items.size() - 1);
                    }
                    return;
                }
                return;
            }
            default: {
                ResultCallback resultCallback = (ResultCallback) target;
                int[] defaultPaths = FilePickerDialog.DEFAULT_PATHS;
                // Any case other than 24 passes the whole list, unchanged, to the target's result
                // callback.
                resultCallback.finishWithList(list);
                return;
            }
        }
    }

    @Override
    public EventListener create(Call call) {
        EventListener eventListener = (EventListener) target;
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        Intrinsics.checkNotNullParameter(eventListener, "$this_asFactory");
        Intrinsics.checkNotNullParameter(call, "it");
        return eventListener;
    }

    @Override
    public void onRefresh() {
        switch (caseIndex) {
            case 20: {
                DocListFragment docListFragment = (DocListFragment) target;
                int defaultPosition = DocListFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(docListFragment, "this$0");
                PagingDataAdapter docAdapter = docListFragment.docAdapter;
                if (docAdapter != null) {
                    docAdapter.refresh();
                    return;
                } else {
                    // This helper throws when the adapter was never assigned, so the throw after
                    // it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
            default: {
                // Any index other than 20 refreshes the template list instead.
                TemplateListFragment templateListFragment = (TemplateListFragment) target;
                int defaultDocType = TemplateListFragment.defaultDocType;
                Intrinsics.checkNotNullParameter(templateListFragment, "this$0");
                PagingDataAdapter templateAdapter = templateListFragment.adapter;
                if (templateAdapter != null) {
                    templateAdapter.refresh();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
        }
    }

    @Override
    public void onConfirm() {
        switch (caseIndex) {
            case 0: {
                EmailLoginDialog emailLoginDialog = (EmailLoginDialog) target;
                int resultCode = EmailLoginDialog.RESULT_CODE;
                Intrinsics.checkNotNullParameter(emailLoginDialog, "this$0");
                VipStatusViewModel vipStatusViewModel = emailLoginDialog.privacyConfirmVM;
                if (vipStatusViewModel != null) {
                    // The VIP status is set to true before the login is submitted, so the submit
                    // step already sees it.
                    vipStatusViewModel.vipStatus.setValue(Boolean.TRUE);
                    emailLoginDialog.submitLogin();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("privacyConfirmVM");
                    throw null;
                }
            }
            case 1: {
                GoogleLoginDialog googleLoginDialog = (GoogleLoginDialog) target;
                int defaultIndex = GoogleLoginDialog.defaultIndex;
                Intrinsics.checkNotNullParameter(googleLoginDialog, "this$0");
                // The flag is set before dismissSafely so that dismissal handling sees it as
                // already set.
                googleLoginDialog.confirmOnDestroy = true;
                googleLoginDialog.dismissSafely();
                return;
            }
            case 2: {
                VipDialog vipDialog = (VipDialog) target;
                int defaultIndex = VipDialog.defaultIndex;
                Intrinsics.checkNotNullParameter(vipDialog, "this$0");
                vipDialog.confirmOnDestroy = true;
                vipDialog.dismissSafely();
                return;
            }
            case 3: {
                DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) target;
                // The callback is static and may be null; the tip and finish run whether or not
                // anyone is notified.
                ConsentCallback consentCallback = DeleteAccountActivity.callback;
                if (consentCallback != null) {
                    deleteAccountActivity.getClass();
                    consentCallback.onSuccess(null);
                }
                deleteAccountActivity.tip(R.string.msg_account_cancellation_request_received);
                deleteAccountActivity.finish();
                return;
            }
            default: {
                ConsentCallback consentCallback2 = (ConsentCallback) target;
                // Removes the first-launch key, broadcasts event 106 and starts the SDK before the
                // target's onSuccess is told, so the callback runs after this setup.
                AccountManager.getInstance().getClass();
                AppSettings.removeKey("mmkv_first_in");
                EventBus.getInstance().post(106);
                AccountManager.initSdk();
                consentCallback2.onSuccess(null);
                return;
            }
        }
    }

    @Override
    public void onPermissionResult(boolean granted) {
        // A new image engine is built on each call, including for the default branch, which does
        // not use it.
        GlideImageEngine glideImageEngine = new GlideImageEngine();
        switch (caseIndex) {
            case 0: {
                PdfPhotoFragment pdfPhotoFragment = (PdfPhotoFragment) target;
                int defaultValue = PdfPhotoFragment.defaultValue;
                Intrinsics.checkNotNullParameter(pdfPhotoFragment, "this$0");
                // When permission is denied nothing opens.
                if (granted) {
                    // Opens an image-only gallery with no camera tile in single-selection mode
                    // that returns at once on a pick; the result goes to the fragment with mode 1.
                    PictureSelector.create(pdfPhotoFragment).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false).setSelectionMode(1).isDirectReturnSingle(true).setImageEngine(glideImageEngine).setPermissionsInterceptListener(new PermissionInterceptor(1)).forResult(new PdfPhotoResultListener(pdfPhotoFragment, 1));
                    return;
                }
                return;
            }
            case 1: {
                PdfPhotoFragment pdfPhotoFragment2 = (PdfPhotoFragment) target;
                int defaultValue = PdfPhotoFragment.defaultValue;
                Intrinsics.checkNotNullParameter(pdfPhotoFragment2, "this$0");
                if (granted) {
                    // Allows up to 20 images, with full-screen preview off, and returns results
                    // with mode 0 and a matching interceptor mode 0.
                    PictureSelector.create(pdfPhotoFragment2).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false).isPreviewFullScreenMode(false).isDirectReturnSingle(true).setMaxSelectNum(20).setImageEngine(glideImageEngine).setPermissionsInterceptListener(new PermissionInterceptor(0)).forResult(new PdfPhotoResultListener(pdfPhotoFragment2, 0));
                    return;
                }
                return;
            }
            default: {
                // Any other index hands the grant result to the capture activity's static handler.
                CaptureActivity.onSelectPicPermission((CaptureActivity) target, granted);
                return;
            }
        }
    }

    @Override
    public void onDismiss() {
        switch (caseIndex) {
            default: {
            }
        }
    }

    @Override
    public void onCancel() {
        switch (caseIndex) {
            default: {
            }
        }
    }

    @Override
    public void onItemClick(View view, PicModel picModel) {
        // Every click is forwarded to the static handler on the picture-list activity, whatever
        // the case number.
        PicListActivity.onItemClick((PicListActivity) target, view, picModel);
    }
}
