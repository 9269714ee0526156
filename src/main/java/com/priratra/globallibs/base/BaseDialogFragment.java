/*
 * Shows and dismisses app dialog fragments without crashing when the activity is gone or its state
 * is already saved, and reports whether the dialog is on screen. showDialog and
 * showDialogWithCallback post a ShowDialogTask to the UI thread. That task calls showSafely, which
 * hands the fragment and its tag to a FragmentShowTask run on the activity. Listeners a subclass
 * registers in pendingCallbacks are all unregistered when the view is destroyed, and a key
 * listener is attached to the dialog once its view exists.
 */
package com.priratra.globallibs.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;

import androidx.appcompat.app.AppCompatActivity;
import callbacks.DialogCallback;
import common.FragmentShowTask;
import config.AppConfig;
import event.EventBus;
import event.ProgressListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Mode used by showDialogWithCallback; the static initializer below sets it to 0.
     */
    public static final int defaultMode;
    public String fragmentTag = null;

    /**
     * Returns without showing when the activity is null, destroyed or finishing, or when the
     * fragment is already added, so a repeat call for the same instance does nothing.
     */
    public static void showSafely(AppCompatActivity activity, BaseDialogFragment fragment) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        if (fragment.isAdded()) {
            return;
        }
        String fragmentTag = fragment.getFragmentTag();
        AppConfig.runOnActivity(activity, new FragmentShowTask(activity, fragmentTag, fragment, 5));
    }

    public void dismissSafely() {
        getFragmentTag();
        try {
            // Allowing state loss lets a dismiss after onSaveInstanceState go through instead of
            // throwing; any other exception is logged, not rethrown.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            AppConfig.logError(e);
        }
    }

    public final String getFragmentTag() {
        // Built once per instance from the simple class name followed by a random UUID, so two
        // instances of one class get distinct tags; later calls return the same string.
        if (this.fragmentTag == null) {
            this.fragmentTag = this.getClass().getSimpleName() + UUID.randomUUID().toString();
        }
        return this.fragmentTag;
    }

    public final boolean isDialogShowing() {
        // A fragment that is not added has no dialog yet, and an added fragment with no Dialog
        // also counts as not showing.
        if (!this.isAdded()) {
            return false;
        }
        Dialog dialog = this.getDialog();
        return dialog == null ? false : dialog.isShowing();
    }

    // Applies the ImmersionBar status bar settings to this dialog
    public final void setStatusBarMode(boolean isDarkFont, View barColor) {
        // Both checks mean this may only be called once the fragment is attached and its Dialog
        // exists, for example from onViewCreated onward.
        if (getActivity() == null) {
            throw new NullPointerException("fragment.getActivity() is null");
        }
        if (getDialog() == null) {
            throw new NullPointerException("fragment.getDialog() is null");
        }
        ImmersionBar bar = ImmersionBar.with(this);
        bar.getBarParams().statusBarDarkFont = isDarkFont;
        // without dark font support the bar is dimmed instead
        if (isDarkFont && !OSUtils.isMIUI6Later() && !OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < 23) {
            // Dark font on a system below API 23 that is neither MIUI 6+ nor Flyme 4+ gets a 0.2
            // alpha bar; every other case stays fully transparent.
            bar.getBarParams().statusBarAlpha = 0.2F;
        } else {
            bar.getBarParams().statusBarAlpha = 0.0F;
        }
        if (barColor != null) {
            bar.statusBarView(barColor);
        }
        bar.init();
    }

    /**
     * Does not block back by default; subclasses can override it.
     */
    public boolean isBlockingBack() {
        return false;
    }

    public void showDialog(Activity activity) {
        // Skips scheduling when the dialog is already on screen.
        if (isDialogShowing()) return;
        AppConfig.runOnUiThread(new ShowDialogTask(this, activity, 1));
    }

    public void showDialogWithCallback(Activity activity, DialogCallback callback) {
        // The callback is stored before the show is posted, so it is set by the time the task
        // runs.
        this.callback = callback;
        AppConfig.runOnUiThread(new ShowDialogTask(this, activity, defaultMode));
    }

    public DialogCallback callback;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each entry maps an event id to the listener registered for it; unregistering all of them
        // and clearing the map leaves no listener tied to a destroyed view.
        for (Map.Entry<Integer, ProgressListener> entry : pendingCallbacks.entrySet()) {
            EventBus.getInstance().unregister(entry.getKey(), entry.getValue());
        }
        pendingCallbacks.clear();
    }

    // 用来防止dialog退出遗漏
    public final HashMap<Integer, ProgressListener> pendingCallbacks = new HashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getDialog() is used without a null check, so this relies on the fragment being shown as
        // a dialog.
        getDialog().setOnKeyListener(new DialogKeyListener(this, 1));
    }

    static {
        defaultMode = 0;
    }
}
