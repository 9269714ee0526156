package app.excel.flow;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.velritec.excel2.ui.fragment.PdfPhotoFragment;

import d.HostActivity;
import app.camera.control.CallbackDispatcher;
import app.flow.PdfViewModel;

public final class PdfPhotoClickListener implements View.OnClickListener {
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
                g3.b_2.r(fragment, "");
                Activity activity = fragment.getActivity();
                boolean activityAlive = false;
                if (activity != null && !activity.isDestroyed()) {
                    activityAlive = true;
                }
                if (activityAlive) {
                    HostActivity hostActivity = (HostActivity) activity;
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
                g3.b_2.r(fragment, "");
                PdfViewModel pdfViewModel = fragment.pdfCreationViewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.statusState.n(0);
                    Activity activity = fragment.getActivity();
                    boolean activityAlive = false;
                    if (activity != null && !activity.isDestroyed()) {
                        activityAlive = true;
                    }
                    if (activityAlive) {
                        HostActivity hostActivity = (HostActivity) activity;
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
                    g3.b_2.N("pdfCreationViewModel");
                    throw null;
                }
                break;
            }
        }
    }
}
