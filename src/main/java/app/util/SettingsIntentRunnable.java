/*
 * Dialog callback that opens the system app-details settings screen for this app when the dialog
 * is confirmed. The kind value picks a branch, and only kind 0 also runs a not-null check on the
 * activity. Neutral and cancel do nothing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import callbacks.DialogCallback;

public final class SettingsIntentRunnable implements DialogCallback {
    public final AppCompatActivity activity;
    public final int kind;

    /**
     * The activity supplies both the package name and the context used to start the settings
     * screen.
     */
    public SettingsIntentRunnable(AppCompatActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override // DialogCallback
    public final void onNeutral() {
    }

    @Override // DialogCallback
    public final void onConfirm() {
        int i = this.kind;
        Context context = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "$activity");
                // Uri.fromParts("package", name, null) builds a "package:" URI that the settings
                // action uses to pick which app's details to show.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            // Every kind other than 0 opens the same screen without the not-null check.
            default:
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent2);
                return;
        }
    }

    @Override // DialogCallback
    public final void onCancel() {
    }
}
