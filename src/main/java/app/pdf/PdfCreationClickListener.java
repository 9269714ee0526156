/*
 * Dispatches taps in the PDF creation flow according to an action code fixed at construction,
 * acting on the PdfCreationActivity it was given. Codes 0 and 2 to 5 jump straight to the layout,
 * cover, photo, preview or share screen through the activity's NavController, code 1 records the
 * share tap and starts PDF creation, and code 6 behaves like the back button. Any other code acts
 * as a next-step control: it reads the current destination and moves layout to cover to photo to
 * preview to share, and on the share screen it starts the task that matches the view model's
 * status.
 */
package app.pdf;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import config.AppConfig;
import app.flow.PdfViewModel;
import app.permission.PermissionUtils;

import com.velritec.excel2.ui.activity.PdfCreationActivity;
import com.velritec.word.excel.R;
import com.priratra.globallibs.business.BusinessApi;

public final class PdfCreationClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any code outside 0 to 6 falls to the next-step default
     * branch.
     */
    public final int action;
    public final PdfCreationActivity activity;

    public PdfCreationClickListener(PdfCreationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        PdfCreationActivity activity = this.activity;
        switch (action) {
            case 0: {
                int marker = PdfCreationActivity.initMarker;
                NavController navController = activity.navController;
                // A null navController raises Kotlin's UninitializedPropertyAccessException naming
                // the property, so every navigating branch requires the activity to have assigned
                // navController before the first tap.
                if (navController == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                navController.navigate((int) R.id.to_pdfLayoutFragment, (Bundle) null);
                return;
            }
            case 1: {
                int marker = PdfCreationActivity.initMarker;
                // The tap is recorded through AppConfig.track and BusinessApi.reportUserAction
                // before the activity is handed to CreatePdfJobKt.launchCreatePdf, so it is
                // recorded even if the launch goes wrong.
                AppConfig.track("pdf创建-分享");
                BusinessApi.getInstance().reportUserAction(1, 62004);
                CreatePdfJobKt.launchCreatePdf(activity);
                return;
            }
            case 2: {
                int marker = PdfCreationActivity.initMarker;
                NavController navController = activity.navController;
                if (navController == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                navController.navigate((int) R.id.to_pdfCoverFragment, (Bundle) null);
                return;
            }
            case 3: {
                int marker = PdfCreationActivity.initMarker;
                NavController navController = activity.navController;
                if (navController == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                navController.navigate((int) R.id.to_pdfPhotoFragment, (Bundle) null);
                return;
            }
            case 4: {
                int marker = PdfCreationActivity.initMarker;
                NavController navController = activity.navController;
                if (navController == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                navController.navigate((int) R.id.to_pdfPreviewFragment, (Bundle) null);
                return;
            }
            case 5: {
                int marker = PdfCreationActivity.initMarker;
                NavController navController = activity.navController;
                if (navController == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                navController.navigate((int) R.id.to_pdfShareFragment, (Bundle) null);
                return;
            }
            case 6: {
                int marker = PdfCreationActivity.initMarker;
                // Delegates to the activity's own back handling rather than popping the
                // NavController directly.
                activity.onBackPressed();
                return;
            }
            default: {
                // Next-step branch: the destination id is boxed so that having no current
                // destination gives null, which matches none of the five checks and ends at the
                // plain return.
                int marker = PdfCreationActivity.initMarker;
                NavController navController = activity.navController;
                if (navController == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination currentDestination = navController.getCurrentDestination();
                Integer destinationId = currentDestination != null ? Integer.valueOf(currentDestination.getId()) : null;
                // Each level of this chain peels off one screen; the else branches below, read
                // from the bottom up, map layout to cover, cover to photo, photo to preview and
                // preview to share.
                if (destinationId == null || destinationId.intValue() != R.id.pdfLayoutFragment) {
                    if (destinationId == null || destinationId.intValue() != R.id.pdfCoverFragment) {
                        if (destinationId == null || destinationId.intValue() != R.id.pdfPhotoFragment) {
                            if (destinationId == null || destinationId.intValue() != R.id.pdfPreviewFragment) {
                                // On the share screen the tap starts, finishes or opens the PDF
                                // instead of navigating, guarded against rapid repeat taps.
                                if (destinationId != null && destinationId.intValue() == R.id.pdfShareFragment) {
                                    // Ignore taps that come within 500 ms of the previous one
                                    long currentTimeMillis = System.currentTimeMillis();
                                    boolean fastClick;
                                    // lastClickTime advances only on an accepted tap, so repeats
                                    // are measured from the last accepted one: with an accepted
                                    // tap at 1000 ms, a tap at 1400 ms is dropped (400 < 500) and
                                    // one at 1550 ms passes (550 ≥ 500). The field is static, so
                                    // the window is shared with anything else that updates it.
                                    if ((float) (currentTimeMillis - PermissionUtils.lastClickTime) < 500L) {
                                        fastClick = true;
                                    } else {
                                        PermissionUtils.lastClickTime = currentTimeMillis;
                                        fastClick = false;
                                    }
                                    if (!fastClick) {
                                        // Loading is shown before the status is read; only an
                                        // unknown status hides it again within this method.
                                        activity.showLoading();
                                        PdfViewModel pdfViewModel = activity.viewModel;
                                        if (pdfViewModel != null) {
                                            // The status picks the task: 0 and 3 both reach
                                            // launchPdfCreate, 1 runs launchPdfCreateComplete, 2
                                            // runs launchOpenCreatedPdf, and any other value, such
                                            // as 4 or -1, only hides the loading indicator. A null
                                            // status value would throw NullPointerException at
                                            // intValue.
                                            int intValue = ((Number) pdfViewModel.getStatusState().getValue()).intValue();
                                            if (intValue != 0) {
                                                if (intValue == 1) {
                                                    PdfCreateCompleteTaskKt.launchPdfCreateComplete(activity);
                                                    return;
                                                } else if (intValue == 2) {
                                                    OpenCreatedPdfJobKt.launchOpenCreatedPdf(activity);
                                                    return;
                                                } else if (intValue != 3) {
                                                    activity.hideLoading();
                                                    return;
                                                }
                                            }
                                            PdfCreateTaskKt.launchPdfCreate(activity);
                                            return;
                                        }
                                        // Reached only when the activity's viewModel is null,
                                        // after loading has already been shown.
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                                        throw null;
                                    }
                                }
                                // Reached when there is no current destination, when it is none of
                                // the five screens, or when a share-screen tap was dropped as too
                                // quick; nothing happens then.
                                return;
                            }
                            // Current destination is the preview screen, so the next step is
                            // share.
                            NavController nextNavController = this.activity.navController;
                            if (nextNavController != null) {
                                nextNavController.navigate((int) R.id.to_pdfShareFragment, (Bundle) null);
                                return;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                        } else {
                            // Photo screen moves on to preview.
                            NavController nextNavController = this.activity.navController;
                            if (nextNavController != null) {
                                nextNavController.navigate((int) R.id.to_pdfPreviewFragment, (Bundle) null);
                                return;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                        }
                    } else {
                        // Cover screen moves on to photo.
                        NavController nextNavController = this.activity.navController;
                        if (nextNavController != null) {
                            nextNavController.navigate((int) R.id.to_pdfPhotoFragment, (Bundle) null);
                            return;
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                    }
                } else {
                    // Layout screen moves on to cover.
                    NavController nextNavController = this.activity.navController;
                    if (nextNavController != null) {
                        nextNavController.navigate((int) R.id.to_pdfCoverFragment, (Bundle) null);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                }
            }
        }
    }
}
