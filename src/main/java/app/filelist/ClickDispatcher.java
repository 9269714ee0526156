/*
 * Routes one click to one of four actions, chosen by kind and applied to target at position. Kind
 * 0 toggles the page in a PdfPageAdapter's selection, 1 reports a BottomMenuDialog's text id to
 * its listener and closes the dialog, 2 selects a DirectoryTabBar tab, and any other kind selects
 * a FileTypeBar type. The object passed as target must be the type its kind expects, or the cast
 * in onClick throws ClassCastException.
 */
package app.filelist;

import android.view.View;

import app.callback.ErrorCallback;
import kotlin.jvm.internal.Intrinsics;
import app.dialog2.BottomMenuDialog;
import app.filepicker2.DirectoryTabBar;
import app.filepicker2.FileTypeBar;

import java.util.ArrayList;

/** Click listener whose {@code kind} selects the action performed on {@code target} for {@code position}. */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public ClickDispatcher(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                // Toggle the page's selection
                PdfPageAdapter adapter = (PdfPageAdapter) obj;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ArrayList<Integer> selectedPages = adapter.selectedPages;
                if (selectedPages.contains(position)) {
                    // Integer.valueOf forces remove(Object), so the value is removed rather than
                    // the element at that index; for example, position 5 in [2, 5] removes 5, not
                    // index 5.
                    selectedPages.remove(Integer.valueOf(position));
                } else {
                    selectedPages.add(Integer.valueOf(position));
                }
                // Rebinds only this row so that its select icon shows the new state.
                adapter.notifyItemChanged(position);
                return;
            }
            case 1: {
                BottomMenuDialog dialog = (BottomMenuDialog) obj;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ErrorCallback listener = dialog.listener;
                // A null listener raises an uninitialized-property exception, and the throw null
                // after it is never reached.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                // position indexes textIds directly, so it must be below that array's length.
                listener.onError(dialog.textIds[position]);
                dialog.dismiss();
                return;
            }
            case 2:
                ((DirectoryTabBar) obj).selectTab(position, true);
                return;
            default:
                ((FileTypeBar) obj).selectType(position);
                return;
        }
    }
}
