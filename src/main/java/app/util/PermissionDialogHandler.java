/*
 * Shows a top tip dialog explaining a camera or storage permission while a permission request
 * runs, and routes the outcome to a PermissionCallback. requestPermissions passes the list and a
 * result lambda to com.bumptech.glide.c_2.a, and only then builds and shows the tip in
 * permissionDialog. When the lambda runs, a grant goes to requestWithDialog and a refusal to
 * request, and openSettings always closes the tip and clears the field. permissionDialog is the
 * only state shared between these methods, and it holds at most one tip at a time.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import config.AppConfig;
import appcontext.AppContextHolder;
import app.convert.ResultCallback;
import app.dialog.MessageDialog;
import app.dialog.TopTipDialog;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission2.PermissionInfo2;

import com.velritec.excel2.utils.DialogCloseObserver;
import com.velritec.word.excel.R;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class PermissionDialogHandler implements PermissionRequester {

    /**
     * Set by requestPermissions for camera or storage only, and read and cleared by openSettings.
     */
    public TopTipDialog permissionDialog;

    public PermissionDialogHandler() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void request(Activity activity, ArrayList activityPermissions,
                                ArrayList deniedPermissions, boolean addDotsDescriptor, PermissionCallback permissionCallback) {
        // onDenied runs first and runs whether or not the message follows.
        permissionCallback.onDenied(deniedPermissions);
        // From requestPermissions this flag is the negation of
        // shouldShowRequestPermissionRationale for the first permission.
        if (addDotsDescriptor) {
            // The activity must be an AppCompatActivity; any other Activity throws
            // ClassCastException here.
            final AppCompatActivity activity1 = (AppCompatActivity) activity;
            String str = (String) kotlin.collections.CollectionsKt.firstOrNull(activityPermissions);
            String appName = AppConfig.getAppName();

            String tipText = "";
            // Image and video media permissions share one text. Each string gets the app name
            // twice as its format arguments.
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

            // The message is shown with a SettingsIntentRunnable built for this activity and 0.
            MessageDialog.showMessage(tipText, activity1, new SettingsIntentRunnable(activity1, 0));
        }
    }

    /**
     * The request is started before any tip is built, so an empty or unlisted permission still
     * reaches the callback through the lambda.
     */
    public void requestPermissions(Activity activity, ArrayList permissions, ResultCallback callback) {
        // The system's answer: granted goes to requestWithDialog, denied to request (for good when no
        // rationale is left to show); either way the explanation dialog closes.
        com.bumptech.glide.c_2.a(activity, (String[]) permissions.toArray(new String[0]), granted -> {
            if (granted) {
                // On a grant the same list is passed as both the denied and tip lists, so onResult
                // gets it with true.
                requestWithDialog(activity, permissions, permissions, true, callback);
            } else {
                // Only the first permission decides the rationale check, e.g. [CAMERA,
                // RECORD_AUDIO] is judged by CAMERA alone.
                request(activity, permissions, permissions, !activity.shouldShowRequestPermissionRationale((String) permissions.get(0)), callback);
            }
            // Runs after both branches, so the tip closes and the field is cleared whatever the
            // answer is.
            openSettings(activity, permissions);
        });
        // Only the first permission chooses which tip to show.
        final String permission = (String) kotlin.collections.CollectionsKt.firstOrNull(permissions);

        if (permission == null) {
            // 如果权限列表为空，直接返回
            return;
        }

        // 根据权限类型创建不同的权限说明文本
        if (permission.equals("android.permission.CAMERA")) {
            // Only the first description is shown, and an empty array throws instead of showing a
            // tip.
            final String[] descriptions = PermissionInfo2.CAMERA_PERMISSION.descriptions;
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
        AppCompatActivity hostActivity = (AppCompatActivity) activity;
        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
        // The class name is used as tag, so show is skipped while a tip with that tag is already
        // attached.
        if (fragmentManager.findFragmentByTag(dialog.getClass().getName()) == null) {
            dialog.show(fragmentManager, dialog.getClass().getName());
        }
    }

    @Override
    public void openSettings(Activity activity, ArrayList permissions) {
        TopTipDialog dialog = permissionDialog;
        TopTipDialog typedDialog = (dialog instanceof androidx.fragment.app.DialogFragment) ? dialog : null;
        // A null or detached tip skips straight to clearing the field.
        if (typedDialog != null && typedDialog.isAdded()) {
            // 检查对话框是否已经处于RESUMED状态
            androidx.lifecycle.LifecycleRegistry lifecycleOwner = (androidx.lifecycle.LifecycleRegistry) typedDialog.getViewLifecycleOwner().getLifecycle();
            boolean isAtLeastResumed = lifecycleOwner.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0;
            
            if (isAtLeastResumed) {
                // 如果已经处于RESUMED状态，直接关闭
                typedDialog.dismiss();
            } else {
                // 否则添加观察者等待状态变化后再关闭
                DialogCloseObserver observer = new DialogCloseObserver(typedDialog);
                typedDialog.getViewLifecycleOwner().getLifecycle().addObserver(observer);
            }
        }
        // Cleared in every case, so a second call does nothing until requestPermissions builds a
        // new tip.
        permissionDialog = null;
    }

    @Override
    public void requestWithDialog(Activity activity, ArrayList deniedPermissions, ArrayList tipPermissions, boolean addDotsDescriptor, PermissionCallback permissionCallback) {
        permissionCallback.onResult(tipPermissions, addDotsDescriptor);
    }
}
