/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not served): only the members the project calls; the gallery hands on to the system picker. */
package com.luck.picture.lib.basic;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int selectionMode = 2;
    private int maxSelectNum = 9;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    /**
     * Ignored here; the real library shows a camera entry in its gallery.
     */
    public PictureSelectionModel isDisplayCamera(boolean display) {
        return this;
    }

    /** 1: single, 2: multiple. */
    public PictureSelectionModel setSelectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel isDirectReturnSingle(boolean direct) {
        return this;
    }

    public PictureSelectionModel isPreviewFullScreenMode(boolean full) {
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    /**
     * Ignored here, so permission requests never reach the listener, unlike the real library.
     */
    public PictureSelectionModel setPermissionsInterceptListener(OnPermissionsInterceptListener listener) {
        return this;
    }

    /** Opens the system picker through a headless fragment that hands the picked items to listener. */
    public void forResult(OnResultCallbackListener listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType == SelectMimeType.TYPE_VIDEO ? "video/*" : mimeType == SelectMimeType.TYPE_IMAGE ? "image/*" : "*/*");
        if (selectionMode != 1 && maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        FragmentManager fm = selector.fragment != null ? selector.fragment.getChildFragmentManager()
                : selector.activity.getSupportFragmentManager();
        PickerFragment picker = new PickerFragment();
        picker.listener = listener;
        picker.request = intent;
        picker.maxCount = selectionMode == 1 ? 1 : maxSelectNum;
        fm.beginTransaction().add(picker, "PictureSelector" + System.identityHashCode(picker)).commitNowAllowingStateLoss();
    }

    static String pathOf(Uri uri) {
        if (Build.VERSION.SDK_INT < 29 && "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return uri.toString();
    }
}
