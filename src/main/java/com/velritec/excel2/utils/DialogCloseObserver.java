/*
 * Lifecycle observer that dismisses a DialogFragment when the lifecycle it observes resumes; only
 * onResume does any work, and the other callbacks are empty.
 */
package com.velritec.excel2.utils;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import config.AppConfig;

/**
 * 关闭dialog observer
 */
public final class DialogCloseObserver implements DefaultLifecycleObserver {
    public final DialogFragment fragment;

    public DialogCloseObserver(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        AppConfig.log("onResume: dismissObserver");
        DialogFragment dialogFragment = this.fragment;
        if (dialogFragment.isAdded()) {
            // RESUMED is the highest state, so this holds only while the view lifecycle is
            // resumed; otherwise a fresh observer waits for the view lifecycle's next resume.
            if (dialogFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                dialogFragment.dismiss();
            } else {
                dialogFragment.getViewLifecycleOwner().getLifecycle().addObserver(new DialogCloseObserver(dialogFragment));
            }
        }
        // Runs on every path, including when the fragment is not added; getViewLifecycleOwner
        // throws IllegalStateException when the fragment has no view.
        dialogFragment.getViewLifecycleOwner().getLifecycle().removeObserver(this);
    }
}
