/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not served): only the members the project calls; the gallery hands on to the system picker. */
package com.luck.picture.lib.basic;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class PictureSelector {
    final FragmentActivity activity;
    final Fragment fragment;

    private PictureSelector(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector((FragmentActivity) activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(this, selectMimeType);
    }
}
