/*
 * Adds drag-to-reorder to two RecyclerViews through ItemTouchHelper, with kind choosing the
 * behaviour and target the owner. For kind 0 the target is a PdfMergeActivity: a drag moves the
 * FileInfo in its adapter and the PDDocument at the same index in its documents list. For other
 * kinds the target is a PdfPhotoFragment: a drag moves the Uri in its FileAdapter and rewrites the
 * stored selected positions so they follow their items. Swiping is turned off in both cases.
 */
package app.pdf;

import android.net.Uri;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.excel2.ui.activity.PdfMergeActivity;
import com.velritec.excel2.ui.fragment.PdfPhotoFragment;
import com.priratra.globallibs.file.FileInfo;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import app.filelist.FileAdapter;
import app.filelist.MultiTypeAdapter;
import app.flow.PdfViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The kind passed in must match the type of target. Kind 0 casts target to PdfMergeActivity, and
 * every other kind casts it to PdfPhotoFragment, so a mismatch gives a ClassCastException on the
 * first drag.
 */
public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public final int kind;
    public final Object target;

    public ItemMoveCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // Drag flags 3 are UP|DOWN, so kind 0 reorders only vertically. Swipe flags 0 turn
                // swiping off.
                return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // Drag flags 15 are UP|DOWN|LEFT|RIGHT, which lets items move in any direction, as
                // in a grid. Swipe is still 0.
                return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                int layoutPosition = viewHolder.getLayoutPosition();
                int layoutPosition2 = viewHolder2.getLayoutPosition();
                PdfMergeActivity activity = (PdfMergeActivity) obj;
                MultiTypeAdapter multiTypeAdapter = activity.adapter;
                if (multiTypeAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                } else if (layoutPosition != layoutPosition2) {
                    // Moving by remove-then-insert at the target index works in both directions.
                    // For example, [A,B,C,D,E] moved from 1 to 3 gives [A,C,D,E] and then
                    // [A,C,D,B,E].
                    FileInfo fileInfo = (FileInfo) ((List) multiTypeAdapter.data).remove(layoutPosition);
                    ((List) multiTypeAdapter.data).add(layoutPosition2, fileInfo);
                    // The adapter is told about the move only after its data has been changed, so
                    // the rebinds see the new order.
                    multiTypeAdapter.notifyItemMoved(layoutPosition, layoutPosition2);
                    // keep the activity's parallel lists in the same order as the adapter (the
                    // adapter's data is activity.fileInfos itself, moved above)
                    if (layoutPosition != layoutPosition2) {
                        ArrayList arrayList2 = activity.documents;
                        // The same remove-then-insert on documents keeps index i in documents
                        // matching index i in the adapter data. Any later code that pairs the two
                        // lists depends on this.
                        arrayList2.add(layoutPosition2, (PDDocument) arrayList2.remove(layoutPosition));
                        // Returning true tells ItemTouchHelper the move was accepted, so it keeps
                        // tracking the dragged view from its new position.
                        return true;
                    }
                    return true;
                } else {
                    return true;
                }
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                int layoutPosition3 = viewHolder.getLayoutPosition();
                int layoutPosition4 = viewHolder2.getLayoutPosition();
                FileAdapter fileAdapter = ((PdfPhotoFragment) obj).adapter;
                if (fileAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                } else if (layoutPosition3 != layoutPosition4) {
                    Uri uri = (Uri) ((List) fileAdapter.data).remove(layoutPosition3);
                    ((List) fileAdapter.data).add(layoutPosition4, uri);
                    // selected stores adapter positions, not items, so they must be rewritten
                    // whenever items change place.
                    List list = (List) fileAdapter.selected;
                    // Passing an Integer removes by value, not by index. Only the first matching
                    // entry is removed, and remove3 records whether the dragged item was selected.
                    boolean remove3 = list.remove(Integer.valueOf(layoutPosition3));
                    // shift the stored positions that lie between the old and new place
                    if (layoutPosition3 > layoutPosition4) {
                        int i3 = 0;
                        for (Object obj2 : list) {
                            int i4 = i3 + 1;
                            // This guard only matters if the index wraps past Integer.MAX_VALUE.
                            // set() does not change the list's size, so it can be called while the
                            // for-each loop runs.
                            if (i3 < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            int intValue = ((Number) obj2).intValue();
                            if (layoutPosition4 <= intValue && intValue < layoutPosition3) {
                                list.set(i3, Integer.valueOf(intValue + 1));
                            }
                            i3 = i4;
                        }
                    } else {
                        int i5 = 0;
                        for (Object obj3 : list) {
                            int i6 = i5 + 1;
                            if (i5 < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            int intValue2 = ((Number) obj3).intValue();
                            if (layoutPosition3 + 1 <= intValue2 && intValue2 <= layoutPosition4) {
                                list.set(i5, Integer.valueOf(intValue2 - 1));
                            }
                            i5 = i6;
                        }
                    }
                    if (remove3) {
                        // The dragged item's old position was removed above and its new one is
                        // added at the end. For example, selected [1,3] with a move from 1 to 3
                        // becomes [3], then [2], then [2,3].
                        list.add(Integer.valueOf(layoutPosition4));
                    }
                    fileAdapter.notifyItemMoved(layoutPosition3, layoutPosition4);
                    return true;
                } else {
                    return true;
                }
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder actor, int i) {
        Object target = this.target;
        switch (this.kind) {
            case 1:
                PdfViewModel pdfViewModel = ((PdfPhotoFragment) target).viewModel;
                if (pdfViewModel != null) {
                    Integer integer = 0;
                    pdfViewModel.getStatusState().setValue(integer);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            default:
                return;
        }
    }

    /**
     * Never called in practice, because getMovementFlags gives no swipe flags. It only checks that
     * the view holder is not null.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder actor, int i) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actor, "viewHolder");
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actor, "viewHolder");
                return;
        }
    }
}
