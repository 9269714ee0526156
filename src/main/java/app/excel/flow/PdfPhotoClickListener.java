/*
 * Handles two buttons on the PDF photo screen. Each calls c_2.a with the host activity, a constant
 * chosen by SDK level and a CallbackDispatcher tied to the fragment. Index 0 uses dispatcher code
 * 1; any other index first resets the view model's status state to 0 and then uses dispatcher code
 * 0. Both skip the call when the fragment has no live activity.
 */
package app.excel.flow;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.velritec.excel2.ui.fragment.PdfPhotoFragment;

import androidx.appcompat.app.AppCompatActivity;
import app.camera.control.CallbackDispatcher;
import app.flow.PdfViewModel;

public final class PdfPhotoClickListener implements View.OnClickListener {
    /**
     * 0 selects the first button's request; every other value selects the default branch.
     */
    public final int index;
    public final PdfPhotoFragment fragment;

    public PdfPhotoClickListener(PdfPhotoFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        PdfPhotoFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                int photoDefault = PdfPhotoFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                Activity activity = fragment.getActivity();
                boolean activityAlive = false;
                // A null activity means the fragment is detached, and a destroyed one cannot take
                // the request, so in either case the click does nothing.
                if (activity != null && !activity.isDestroyed()) {
                    activityAlive = true;
                }
                if (activityAlive) {
                    AppCompatActivity hostActivity = (AppCompatActivity) activity;
                    // The same constructor arguments as the default branch of
                    // PdfPhotoActionListener.
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(1, fragment);
                    // Android 13 and later use a different set of storage permissions
                    if (Build.VERSION.SDK_INT >= 33) {
                        com.bumptech.glide.c_2.a(hostActivity, com.bumptech.glide.c_2.o, callbackDispatcher);
                        break;
                    } else {
                        com.bumptech.glide.c_2.a(hostActivity, com.bumptech.glide.c_2.m, callbackDispatcher);
                        break;
                    }
                }
                break;
            }
            default: {
                int photoDefault = PdfPhotoFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                PdfViewModel pdfViewModel = fragment.viewModel;
                if (pdfViewModel != null) {
                    // The status is reset before the activity check, so it becomes 0 even when no
                    // request follows.
                    pdfViewModel.getStatusState().setValue(0);
                    Activity activity = fragment.getActivity();
                    boolean activityAlive = false;
                    if (activity != null && !activity.isDestroyed()) {
                        activityAlive = true;
                    }
                    if (activityAlive) {
                        AppCompatActivity hostActivity = (AppCompatActivity) activity;
                        // Code 0 sets this request apart from the first button's, which uses 1.
                        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(0, fragment);
                        if (Build.VERSION.SDK_INT >= 33) {
                            com.bumptech.glide.c_2.a(hostActivity, com.bumptech.glide.c_2.o, callbackDispatcher);
                            break;
                        } else {
                            com.bumptech.glide.c_2.a(hostActivity, com.bumptech.glide.c_2.m, callbackDispatcher);
                            break;
                        }
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
                break;
            }
        }
    }
}
