/*
 * Handles actions on the PDF photo list, with the stored kind choosing what onAction does. Kind 0
 * toggles the selection of every item in the fragment's FileAdapter. Kind 1 removes the selected
 * positions and sets the view model's picked URI list again. Any other kind passes the host
 * activity, an SDK-dependent constant and a CallbackDispatcher to c_2.a. The adapter's list of
 * selected positions is the state shared by the toggle and the removal, and the removal clears it
 * afterwards.
 */
package app.excel.flow;

import android.app.Activity;
import android.os.Build;

import event.FilePickerHost;

import com.velritec.excel2.ui.fragment.PdfPhotoFragment;

import androidx.appcompat.app.AppCompatActivity;
import event.ProgressListener;
import market.ToastHolder;
import app.camera.control.CallbackDispatcher;
import app.flow.PdfViewModel;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import java.util.Collections;
import app.filelist.FileAdapter;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class PdfPhotoActionListener implements ProgressListener {
    /**
     * 0 and 1 pick the toggle and the removal; every other value runs the default branch.
     */
    public final int kind;
    public final PdfPhotoFragment fragment;

    public PdfPhotoActionListener(PdfPhotoFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // j7.ProgressListener
    public final void onAction(FilePickerHost action) {
        int kind = this.kind;
        PdfPhotoFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                int photoDefault = PdfPhotoFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "");
                FileAdapter fileAdapter = fragment.adapter;
                if (fileAdapter != null) {
                    // With no items there is nothing to toggle, so the helper is told that not all
                    // items are selected and the adapter is not refreshed.
                    if (fileAdapter.getItemCount() == 0) {
                        ((ToastHolder) fileAdapter.helper).getClass();
                        ToastHolder.setAllSelected(false);
                        return;
                    }
                    // Toggle between selecting every item and selecting none
                    List selected = (List) fileAdapter.selected;
                    // When every item is already selected the action deselects all; otherwise,
                    // including a partial selection, it selects all. For 5 items with 3 selected,
                    // the list becomes 0 to 4.
                    if (selected.size() == fileAdapter.getItemCount()) {
                        selected.clear();
                    } else {
                        // Clearing first keeps positions unique; adding 0 to n-1 on top of a
                        // partial selection would duplicate entries and break the size comparison.
                        selected.clear();
                        int itemCount = fileAdapter.getItemCount();
                        for (int position = 0; position < itemCount; position++) {
                            selected.add(Integer.valueOf(position));
                        }
                    }
                    ToastHolder toastHolder = (ToastHolder) fileAdapter.helper;
                    // Recomputed after the change, so it is true after select-all and false after
                    // deselect-all, because n is at least 1 here.
                    boolean allSelected = selected.size() == fileAdapter.getItemCount();
                    toastHolder.getClass();
                    ToastHolder.setAllSelected(allSelected);
                    // A full refresh, so every row redraws its checked state.
                    fileAdapter.notifyDataSetChanged();
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            case 1: {
                int photoDefault = PdfPhotoFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "");
                FileAdapter fileAdapter = fragment.adapter;
                if (fileAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // An empty selection makes this action do nothing.
                if (!((List) fileAdapter.selected).isEmpty()) {
                    FileAdapter selectedAdapter = fragment.adapter;
                    if (selectedAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Collection selected = (List) selectedAdapter.selected;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selected, "<this>");
                    // Positions are removed from highest to lowest so that earlier removals do not
                    // shift later ones. With {1, 4} selected among six items, 4 goes first and
                    // then 1; in ascending order the second removal would hit the item first at 5.
                    java.util.Comparator comparator = Collections.reverseOrder();
                    List sortedPositions;
                    // A single position needs no sort, so it is only copied into a list.
                    if (selected.size() <= 1) {
                        sortedPositions = CollectionsKt.toList(selected);
                    } else {
                        Object[] positions = selected.toArray(new Object[0]);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positions, "<this>");
                        if (positions.length > 1) {
                            Arrays.sort(positions, comparator);
                        }
                        sortedPositions = ArraysKt.asList(positions);
                    }
                    PdfViewModel pdfViewModel = fragment.viewModel;
                    if (pdfViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                        throw null;
                    }
                    List uris = (List) pdfViewModel.pickedUris.getValue();
                    // If the view model holds no list yet, nothing is removed and the selection is
                    // kept.
                    if (uris != null) {
                        for (Number number : (List<Number>) sortedPositions) {
                            int position = number.intValue();
                            FileAdapter itemAdapter = fragment.adapter;
                            if (itemAdapter == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            ((List) itemAdapter.data).remove(position);
                        }
                        // The selection is cleared after the removals because its positions no
                        // longer match the shortened data.
                        FileAdapter clearedAdapter = fragment.adapter;
                        if (clearedAdapter == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        ((List) clearedAdapter.selected).clear();
                        PdfViewModel updatedViewModel = fragment.viewModel;
                        if (updatedViewModel == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                            throw null;
                        }
                        // Sets back on pickedUris the same list object read before the removals;
                        // the cast needs it to be an ArrayList.
                        updatedViewModel.pickedUris.setValue((java.util.ArrayList) uris);
                    }
                }
                return;
            }
            // Builds the same request as the first option in PdfPhotoClickListener: dispatcher
            // code 1 and a constant chosen by SDK level.
            default: {
                int photoDefault = PdfPhotoFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "");
                Activity activity = fragment.getActivity();
                boolean activityAlive = false;
                // Nothing is requested when the fragment is detached or its activity is destroyed;
                // the cast below needs the host to be an AppCompatActivity.
                if (activity != null && !activity.isDestroyed()) {
                    activityAlive = true;
                }
                if (activityAlive) {
                    AppCompatActivity hostActivity = (AppCompatActivity) activity;
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(1, fragment);
                    if (Build.VERSION.SDK_INT >= 33) {
                        com.bumptech.glide.c_2.a(hostActivity, com.bumptech.glide.c_2.o, callbackDispatcher);
                        return;
                    } else {
                        com.bumptech.glide.c_2.a(hostActivity, com.bumptech.glide.c_2.m, callbackDispatcher);
                        return;
                    }
                }
                return;
            }
        }
    }
}
