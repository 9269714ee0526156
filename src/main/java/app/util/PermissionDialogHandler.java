package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.x0;

import app.config.AppConfig;
import app.context.AppContextHolder;
import app.convert.ResultCallback;
import app.dialog.MessageDialog;
import app.dialog.TopTipDialog;
import app.host.HostActivity;
import app.media.helper.PermissionHelper;
import app.permission.PermissionCallback;
import app.permission.PermissionLauncher;
import app.permission.PermissionRequester;
import app.permission2.PermissionInfo2;

import com.velritec.excel2.utils.ViewUtils$close$closeObserver$1;
import com.velritec.word.excel.R;

import java.util.ArrayList;
import java.util.NoSuchElementException;

/**
 * Shows an explanation dialog while permissions are requested, and a settings tip when
 * onRequestResult gets addDotsDescriptor true.
 */
public final class PermissionDialogHandler implements PermissionRequester {

    public TopTipDialog permissionDialog;

    public PermissionDialogHandler() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onRequestResult(Activity activity, ArrayList activityPermissions,
                                ArrayList deniedPermissions, boolean addDotsDescriptor, PermissionCallback permissionCallback) {
        // The callback gets the result before any tip is shown.
        PermissionHelper.onResult(deniedPermissions, addDotsDescriptor, permissionCallback);
        if (addDotsDescriptor) {
            final HostActivity activity1 = (HostActivity) activity;
            String str = (String) r9.q_2.Y(activityPermissions);
            String appName = AppConfig.getAppName();

            String tipText = "";
            // Image and video media share one message. A permission not listed leaves tipText
            // empty and the dialog still shows. A null string from r9.q_2.Y throws
            // NullPointerException. appName fills both format arguments.
            switch (str) {
                case "android.permission.CAMERA":
                    tipText = AppContextHolder.context.getString(R.string.msg_open_camera_permission_tip, appName, appName);
                    break;
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VIDEO":
                    tipText = AppContextHolder.context.getString(R.string.msg_open_access_photos_videos_permission_tip, appName, appName);
                    break;
                case "android.permission.READ_MEDIA_AUDIO":
                    tipText = AppContextHolder.context.getString(R.string.msg_open_access_audio_permission_tip, appName, appName);
                    break;
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    tipText = AppContextHolder.context.getString(R.string.msg_open_storage_permission_tip, appName, appName);
                    break;
                case "android.permission.RECORD_AUDIO":
                    tipText = AppContextHolder.context.getString(R.string.msg_open_record_audio_permission_tip, appName, appName);
                    break;
            }

            MessageDialog.showMessage(tipText, activity1, new TipDialogAction(activity1, 0));
        }
    }

    /**
     * The request is launched before the dialog is built. Only camera and storage get an
     * explanation dialog.
     */
    public void showPermissionDialog(Activity activity, ArrayList permissions, ResultCallback callback) {
        PermissionLauncher.launch(activity, callback, this, permissions);
        final String permission = (String) r9.q_2.Z(permissions);

        if (permission == null) {
            // 如果权限列表为空，直接返回
            return;
        }

        // 根据权限类型创建不同的权限说明文本
        if (permission.equals("android.permission.CAMERA")) {
            final String[] descriptions = PermissionInfo2.CAMERA_PERMISSION.descriptions;
            // The first description is the dialog body. An empty array throws instead of showing a
            // dialog.
            if (descriptions.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            String description = descriptions[0];
            permissionDialog = TopTipDialog.newInstance("相机权限", description);
        } else if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            final String[] descriptions = PermissionInfo2.STORAGE_PERMISSION.descriptions;
            if (descriptions.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            String description = descriptions[0];
            permissionDialog = TopTipDialog.newInstance("存储权限", description);
        } else {
            // 其他权限类型不处理
            return;
        }

        // 显示权限说明弹窗
        TopTipDialog dialog = permissionDialog;
        HostActivity hostActivity = (HostActivity) activity;
        x0 fragmentManager = hostActivity.getSupportFragmentManager();
        // The class name is the fragment tag. The dialog is shown only when D returns null for
        // that tag, so a second copy is not added under the same tag.
        if (fragmentManager.D(dialog.getClass().getName()) == null) {
            dialog.show(fragmentManager, dialog.getClass().getName());
        }
    }

    /**
     * Closes the explanation dialog when settings open. The reference is always cleared, even if
     * the dialog was never added, so the next request builds a new one.
     */
    @Override
    public void openSettings(Activity activity, ArrayList permissions) {
        TopTipDialog dialog = permissionDialog;
        TopTipDialog typedDialog = (dialog instanceof androidx.fragment.app.t_2) ? dialog : null;
        if (typedDialog != null && typedDialog.isAdded()) {
            // 检查对话框是否已经处于RESUMED状态
            androidx.lifecycle.z_2 lifecycleOwner = (androidx.lifecycle.z_2) typedDialog.getViewLifecycleOwner().getLifecycle();
            boolean isAtLeastResumed = lifecycleOwner.d.compareTo(androidx.lifecycle.o_2.RESUMED) >= 0;
            
            if (isAtLeastResumed) {
                // 如果已经处于RESUMED状态，直接关闭
                typedDialog.dismiss();
            } else {
                // 否则添加观察者等待状态变化后再关闭
                ViewUtils$close$closeObserver$1 observer = new ViewUtils$close$closeObserver$1(typedDialog);
                typedDialog.getViewLifecycleOwner().getLifecycle().a(observer);
            }
        }
        permissionDialog = null;
    }

    @Override
    public void requestPermissions(Activity activity, ArrayList deniedPermissions, ArrayList tipPermissions, boolean addDotsDescriptor, PermissionCallback permissionCallback) {
        PermissionHelper.requestPermissions(tipPermissions, addDotsDescriptor, permissionCallback);
    }
}
