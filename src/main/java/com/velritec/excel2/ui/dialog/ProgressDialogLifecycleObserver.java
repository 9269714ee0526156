/*
 * Lifecycle observer that reacts to a single event: onDestroy calls the static
 * ProgressDialogHelper.dismiss(), while the other five callbacks are empty overrides.
 */
package com.velritec.excel2.ui.dialog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dialog2.ProgressDialogHelper;

// Dismisses the progress dialog once the observed owner is destroyed.
public final class ProgressDialogLifecycleObserver implements DefaultLifecycleObserver {
    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // No owner is passed to the helper, so the destruction of any owner this observer is
        // registered on triggers the same dismiss.
        ProgressDialogHelper.dismiss();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
