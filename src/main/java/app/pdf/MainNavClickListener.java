/*
 * Handles clicks on the main screen's navigation controls, with kind choosing the action. Kinds 0
 * to 3 navigate to the home, doc, template and mine fragments, but skip navigation when that
 * fragment is already the current destination. Any other kind launches the main-activity check
 * instead. The activity's navController must be set before any click reaches kinds 0 to 3.
 */
package app.pdf;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import com.velritec.excel2.ui.activity.MainActivity;
import com.velritec.word.excel.R;

/**
 * One class serves every button, and each button gets its own kind. This is why a wrong kind sends
 * a click to another destination.
 */
public final class MainNavClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainNavClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int k = this.kind;
        MainActivity activity = this.activity;
        boolean z = false;
        switch (k) {
            case 0: {
                int i = MainActivity.flag;
                // Throws a NullPointerException if the listener was built with a null activity.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                NavController navController = activity.navController;
                // The nav controller must already be set. Otherwise the click throws instead of
                // navigating.
                if (navController == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination currentDestination = navController.getCurrentDestination();
                // When there is no current destination, z stays false, so the click still
                // navigates. A click on the tab that is already shown does nothing and pushes no
                // duplicate entry.
                if (currentDestination == null || R.id.homeFragment != currentDestination.getId()) {
                    z = false;
                } else {
                    z = true;
                }
                if (!z) {
                    // Navigation goes through MainActivityBase.navigateTo with an action id, not
                    // the fragment id that was compared above.
                    MainActivityBase.navigateTo(activity, R.id.to_homeFragment);
                    return;
                }
                return;
            }
            case 1: {
                int i2 = MainActivity.flag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                NavController navController2 = activity.navController;
                if (navController2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination currentDestination2 = navController2.getCurrentDestination();
                if (currentDestination2 == null || R.id.docFragment != currentDestination2.getId()) {
                    z = false;
                } else {
                    z = true;
                }
                if (!z) {
                    MainActivityBase.navigateTo(activity, R.id.to_docFragment);
                    return;
                }
                return;
            }
            case 2: {
                int i3 = MainActivity.flag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                NavController navController3 = activity.navController;
                if (navController3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination currentDestination3 = navController3.getCurrentDestination();
                if (currentDestination3 == null || R.id.templateFragment != currentDestination3.getId()) {
                    z = false;
                } else {
                    z = true;
                }
                if (!z) {
                    MainActivityBase.navigateTo(activity, R.id.to_templateFragment);
                    return;
                }
                return;
            }
            case 3: {
                int i4 = MainActivity.flag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                NavController navController4 = activity.navController;
                if (navController4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination currentDestination4 = navController4.getCurrentDestination();
                if (currentDestination4 == null || R.id.mineFragment != currentDestination4.getId()) {
                    z = false;
                } else {
                    z = true;
                }
                if (!z) {
                    MainActivityBase.navigateTo(activity, R.id.to_mineFragment);
                    return;
                }
                return;
            }
            default: {
                int i5 = MainActivity.flag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any kind above 3 does not touch navController, so this branch works even before
                // the nav controller is set.
                MainActivityCheckCoroutineKt.launchMainActivityCheck(activity);
                return;
            }
        }
    }
}
