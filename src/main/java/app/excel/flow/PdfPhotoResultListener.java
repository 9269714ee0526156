/*
 * Receives the images picked through the picture library and stores them on the PDF view model as
 * URIs. Kind 0 appends every result to the picked URI list and sets that list again; any other
 * kind keeps only the first result as the single picked URI. Cancelling changes nothing.
 */
package app.excel.flow;

import android.net.Uri;
import android.os.Build;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velritec.excel2.ui.fragment.PdfPhotoFragment;

import app.flow.PdfViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PdfPhotoResultListener implements OnResultCallbackListener {
    /**
     * 0 appends all results to the list; any other value replaces the single picked URI.
     */
    public final int kind;
    public final PdfPhotoFragment fragment;

    public PdfPhotoResultListener(PdfPhotoFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ArrayList result) {
        int kind = this.kind;
        PdfPhotoFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                PdfViewModel pdfViewModel = fragment.viewModel;
                if (pdfViewModel != null) {
                    if (result != null) {
                        // Appends to the list that copyPickedUris returns and then sets it, so
                        // earlier picks are kept and the new ones follow in result order.
                        List copy = pdfViewModel.copyPickedUris();
                        for (LocalMedia localMedia : (ArrayList<LocalMedia>) result) {
                            Uri uri;
                            // Before Android 10 the path is a file path, later a content uri
                            if (Build.VERSION.SDK_INT < 29) {
                                uri = Uri.fromFile(new File(localMedia.getPath()));
                                kotlin.jvm.internal.Intrinsics.checkNotNull(uri);
                            } else {
                                uri = Uri.parse(localMedia.getPath());
                                kotlin.jvm.internal.Intrinsics.checkNotNull(uri);
                            }
                            copy.add(uri);
                        }
                        // A non-null but empty result still sets the list with nothing added; a
                        // null result skips this step.
                        pdfViewModel.pickedUris.setValue((ArrayList) copy);
                        return;
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                throw null;
            }
            default: {
                PdfViewModel pdfViewModel = fragment.viewModel;
                if (pdfViewModel != null) {
                    // Only the first item is used and any further selections are ignored; an empty
                    // or null result leaves the current URI in place.
                    if (result != null && !result.isEmpty()) {
                        Object obj = result.get(0);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                        LocalMedia localMedia = (LocalMedia) obj;
                        Uri uri;
                        if (Build.VERSION.SDK_INT < 29) {
                            uri = Uri.fromFile(new File(localMedia.getPath()));
                            kotlin.jvm.internal.Intrinsics.checkNotNull(uri);
                        } else {
                            uri = Uri.parse(localMedia.getPath());
                            kotlin.jvm.internal.Intrinsics.checkNotNull(uri);
                        }
                        pdfViewModel.getPickedUri().setValue(uri);
                        return;
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                throw null;
            }
        }
    }
}
