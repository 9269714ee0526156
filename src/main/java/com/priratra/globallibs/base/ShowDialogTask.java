/*
 * Runnable that shows a BaseDialogFragment on the given activity through
 * BaseDialogFragment.showSafely; showDialog and showDialogWithCallback post it to the UI thread.
 */
package com.priratra.globallibs.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

public final class ShowDialogTask implements Runnable {
    public final BaseDialogFragment fragment;
    public final Activity activity;
    public final int mode;

    public ShowDialogTask(BaseDialogFragment f, Activity a, int i) {
        mode = i;
        fragment = f;
        activity = a;
    }

    @Override
    public final void run() {
        int i = mode;
        Activity a = activity;
        BaseDialogFragment f = fragment;
        // Both branches make the same call. The cast requires the activity to be an
        // AppCompatActivity, or run throws ClassCastException.
        switch (i) {
            case 0:
                int defaultMode = BaseDialogFragment.defaultMode;
                BaseDialogFragment.showSafely((AppCompatActivity) a, f);
                return;
            default:
                defaultMode = BaseDialogFragment.defaultMode;
                BaseDialogFragment.showSafely((AppCompatActivity) a, f);
                return;
        }
    }
}
