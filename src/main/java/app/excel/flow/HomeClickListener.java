/*
 * Handles clicks on the home screen for one HomeFragment, with an action code fixed at
 * construction deciding what a click does. Codes 0, 1 and 3 start coroutines bound to the
 * fragment. Code 2 imports a file when access is granted and otherwise launches a coroutine
 * instead. Codes 4, 5 and every other value act on the hosting MainActivityBase reached through
 * the fragment's homeListener. Paths that read fileListener or homeListener throw if that field is
 * unset, and the cast fails if the listener is not a MainActivityBase.
 */
package app.excel.flow;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import access.AccessCheck;
import app.callback.FileListener;
import app.callback.HomeListener;
import app.pdf.MainActivityBase;
import config.AppConfig;

import com.velritec.excel2.ui.fragment.HomeFragment;
import com.velritec.word.excel.R;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Values outside 0 to 5 take the default branch.
     */
    public final int action;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        switch (this.action) {
            case 0: {
                // Sends a tracking event through AppConfig before the dialog coroutine starts.
                AppConfig.track("\u9996\u9875vip\u6309\u94ae");
                LifecycleOwner viewLifecycleOwner = homeFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                HomeDialogCoroutineKt.launchHomeDialogCoroutine(homeFragment);
                return;
            }
            case 1: {
                LifecycleOwner viewLifecycleOwner = homeFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                HomeActivityCoroutineKt.launchHomeActivityCoroutine(homeFragment);
                return;
            }
            case 2: {
                // Imports directly when access is already granted. Otherwise only the listener
                // coroutine runs, and importFile is not called on this click.
                if (AccessCheck.isGranted()) {
                    // The file listener is cast to MainActivityBase, so the host activity must be
                    // that type.
                    FileListener newListener = homeFragment.fileListener;
                    if (newListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("newListener");
                        throw null;
                    }
                    ((MainActivityBase) newListener).importFile();
                } else {
                    LifecycleOwner viewLifecycleOwner = homeFragment.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                    HomeListenerCoroutineKt.launchHomeListenerCoroutine(homeFragment);
                }
                return;
            }
            case 3: {
                LifecycleOwner viewLifecycleOwner = homeFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                HomeDocCoroutineKt.launchHomeDocCoroutine(homeFragment);
                return;
            }
            case 4: {
                HomeListener homeListener = homeFragment.homeListener;
                if (homeListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeListener");
                    throw null;
                }
                // The host is reached by casting homeListener, which must therefore be the
                // MainActivityBase activity.
                MainActivityBase activity = (MainActivityBase) homeListener;
                // The tracking event is recorded before the usage task is launched.
                AppConfig.track("pdf\u5236\u4f5c");
                HomeJobsKt.launchShowUsageTask(activity);
                return;
            }
            case 5: {
                HomeListener homeListener = homeFragment.homeListener;
                if (homeListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeListener");
                    throw null;
                }
                // Navigates the host to the template screen using the to_templateFragment action.
                MainActivityBase.navigateTo((MainActivityBase) homeListener, R.id.to_templateFragment);
                return;
            }
            default: {
                HomeListener homeListener = homeFragment.homeListener;
                if (homeListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeListener");
                    throw null;
                }
                MainActivityBase activity = (MainActivityBase) homeListener;
                // Every action code other than 0 to 5 ends here and launches the check-and-close
                // job on the host.
                HomeJobsKt.launchCheckAndCloseJob(activity);
                return;
            }
        }
    }
}
