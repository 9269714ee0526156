package common;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import config.AppConfig;

/**
 * Shows a dialog fragment on its activity under the given tag (state loss allowed: the show may run
 * after the activity saved its state).
 */
public final class FragmentShowTask implements Runnable {
    public final FragmentActivity activity;
    public final String tag;
    public final DialogFragment fragment;
    public final int kind;

    public FragmentShowTask(FragmentActivity activity, String tag, DialogFragment fragment, int kind) {
        this.activity = activity;
        this.tag = tag;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed() || fragment.isAdded()) {
            return;
        }
        try {
            activity.getSupportFragmentManager().beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        } catch (Exception e) {
            AppConfig.logError(e);
        }
    }
}
